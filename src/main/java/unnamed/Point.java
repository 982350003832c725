/*
 * A mutable x/y pair with extra ints that callers reuse as motion state; Pot's chips, for example,
 * keep their vertical speed, age and mode here.
 */
package unnamed;

import main.GameCanvas;

public final class Point
{
	public int x;
	public int y;
	public int speed;
	public int age;
	public int mode;
	public int phase;
	public int spin;

	public Point()
	{
		this.x = 0;
		this.y = 0;
	}

	public Point(final int x, final int y, final int speed)
	{
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

	public Point(final int x, final int y)
	{
		this.x = x;
		this.y = y;
	}

	public final void set(final int x, final int y, final int age, final int mode)
	{
		this.x = x;
		this.y = y;
		this.age = age;
		this.mode = mode;
	}

	/**
	 * Slot 0 is bottom centre, 1 is left, 2 is top centre, and any other value is right; speed
	 * records the slot number, with 3 for the fallback.
	 */
	public final void placeAt(final int n)
	{
		if (n == 0)
		{
			this.x = GameCanvas.centerX - 20;
			this.y = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 60;
			this.speed = 0;
		}
		else if (n == 1)
		{
			this.x = 10;
			this.y = GameCanvas.centerY - 50;
			this.speed = 1;
		}
		else if (n == 2)
		{
			this.x = GameCanvas.centerX - 20;
			this.y = 35;
			this.speed = 2;
		}
		else
		{
			this.x = GameCanvas.screenWidth - 60;
			this.y = GameCanvas.centerY - 50;
			this.speed = 3;
		}
	}
}
