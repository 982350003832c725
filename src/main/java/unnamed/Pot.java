package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Pot extends Hint
{
	public Crop crop;
	public Vector chips;
	private static AnimatedSprite2 chipSprite;
	public int posY;
	public int posX;
	public int width;
	private int height;
	public boolean ready;
	private boolean showDamage;
	public int amount;
	private int lastDamage;
	private Vector damageNumbers;
	public boolean isKnockedOut;
	public boolean isImmortal;
	public CardInfo potInfo;

	public final void setId(final int x)
	{
		super.id = x;
		if ((this.potInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.potInfo.title;
		}
	}

	private void initSeat(final int x)
	{
		super.kind = 1;
		super.id = x;
		this.width = 22;
		this.height = 22;
		this.crop = new Crop(-1);
		if ((this.potInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.potInfo.title;
		}
	}

	public Pot(final int x)
	{
		this.chips = new Vector();
		this.ready = true;
		this.showDamage = false;
		this.damageNumbers = new Vector();
		this.isKnockedOut = false;
		this.isImmortal = false;
		this.initSeat(x);
		this.isImmortal = false;
	}

	public Pot(final int n, final int n2)
	{
		this.chips = new Vector();
		this.ready = true;
		this.showDamage = false;
		this.damageNumbers = new Vector();
		this.isKnockedOut = false;
		this.isImmortal = false;
		this.initSeat(n);
		this.crop = new Crop(n2);
	}

	public final void clear()
	{
		super.id = -1;
		this.clearCrop();
	}

	public final void setShown(final boolean shown)
	{
		super.setShown(shown);
		this.crop.setShown(shown);
	}

	public final void drawCursor(final Graphics graphics, final int n, final int n2)
	{
		if (this.potInfo != null)
		{
			this.potInfo.drawCursor(graphics, n, n2);
		}
	}

	private void drawBody(final Graphics graphics, final int n, final int n2)
	{
		if (this.potInfo != null)
		{
			this.potInfo.bounds.drawAt(graphics, n - 11, n2 - 11, 0);
			if (this.crop.id != -1)
			{
				this.crop.drawBack(graphics, n, n2 - 11);
			}
		}
		if (this.showDamage)
		{
			if (this.amount > 0)
			{
				BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.amount)).toString(), n, n2 - 30, 3);
			}
			for (int i = 0; i < this.damageNumbers.size(); ++i)
			{
				final Point element;
				final Point point = element = (Point) this.damageNumbers.elementAt(i);
				--element.x;
				final Point point2 = point;
				--point2.y;
				BitmapFont.drawRedText(graphics, new StringBuffer("-").append(this.lastDamage).toString(), n + point2.x, n2 - 20 + point2.y, 16711680, 3);
				if (point2.x < -10)
				{
					this.damageNumbers.removeElementAt(i);
					--i;
				}
			}
			if (this.damageNumbers.size() == 0)
			{
				this.showDamage = false;
			}
		}
	}

	public final void draw(final Graphics graphics)
	{
		if (!this.isKnockedOut)
		{
			this.drawBody(graphics, this.posX, this.posY);
		}
		else
		{
			Assets.instance.knockoutSprite.drawFrameFlipped(super.index / 3, this.posX, this.posY, 0, graphics);
		}
	}

	public final void update(final int n)
	{
		if (this.isKnockedOut)
		{
			++super.index;
			if (super.index > 15)
			{
				super.id = -1;
			}
		}
		else
		{
			super.index += LevelScreen.shotPower;
			if (this.ready)
			{
				super.index = 0;
			}
			else if (super.index >= n)
			{
				this.ready = true;
			}
		}
	}

	public final void applyDamage(final int lastDamage)
	{
		this.showDamage = true;
		this.isKnockedOut = false;
		this.lastDamage = lastDamage;
		this.amount -= lastDamage;
		this.damageNumbers.addElement(new Point(0, 0));
		if (this.amount <= 0 && !this.isImmortal)
		{
			this.isKnockedOut = true;
			super.index = 0;
		}
	}

	public final void drawBack(final Graphics graphics, final int n, final int n2)
	{
		if (super.selected)
		{
			++super.index;
			if (super.index < 5)
			{
				this.drawBody(graphics, n, n2);
			}
			else if (super.index > 10)
			{
				super.index = 0;
			}
			if (super.shown)
			{
				Assets.instance.drawCursor(graphics, 1, n - 10, n2 - this.height / 2 - 21, 0);
			}
		}
		else
		{
			if (super.shown && this.crop.state != -49)
			{
				Assets.instance.drawCursor(graphics, 0, n - 10, n2 - this.height / 2 - 21 - this.crop.imageHeight, 0);
			}
			else if (super.shown && this.crop.state == -49)
			{
				Assets.instance.drawCursor(graphics, 0, n - 10, n2 - 60, 0);
			}
			if (super.id != -1)
			{
				this.drawBody(graphics, n, n2);
			}
			if (GardenScreen4.worldType == 0)
			{
				final int n3 = n2 + this.height / 2;
				for (int i = 0; i < this.chips.size(); ++i)
				{
					final Point point;
					if ((point = (Point) this.chips.elementAt(i)).y == n3)
					{
						Pot.chipSprite.drawFrame(0, point.x - 5, point.y - 5, 0, graphics);
					}
					else
					{
						Pot.chipSprite.drawFrame(point.age % 5, point.x - 5, point.y - 5, 0, graphics);
					}
				}
			}
		}
	}

	public final void spawnChips(final int n, final int n2)
	{
		while (this.chips.size() < 5)
		{
			final int a = RandomUtil.randomInt(this.width / 2);
			final Point point = new Point(n + a, n2, -7);
			point.age = 0;
			this.chips.addElement(point);
		}
	}

	public final void updateChips(final int n, final int n2)
	{
		if (this.crop.id != -1)
		{
			this.crop.animate();
			if (this.crop.harvested)
			{
				if (this.chips.size() < 5)
				{
					final int a = RandomUtil.randomInt(this.width / 2);
					final Point point = new Point(a + n, n2, -7);
					point.age = 0;
					this.chips.addElement(point);
				}
				this.crop.harvested = false;
			}
		}
		final int n3 = n2 + this.height / 2;
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point2;
			if ((point2 = (Point) this.chips.elementAt(i)).mode == 0)
			{
				point2.y = (int) (point2.y + 1.0 * point2.speed * point2.age * point2.age / 200.0);
				if (point2.y < n3 - 50)
				{
					point2.speed = 9;
					point2.y = n3 - 50;
					point2.age = 0;
				}
				if (point2.y > n3)
				{
					point2.speed = 0;
					point2.y = n3;
				}
			}
			else
			{
				point2.y -= point2.speed;
				if (point2.y < n3 - 80)
				{
					this.chips.removeElementAt(i);
					--i;
					continue;
				}
			}
			++point2.age;
		}
	}

	public final void settle()
	{
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point;
			(point = (Point) this.chips.elementAt(i)).age = 0;
			point.mode = 1;
			point.speed = 4 + RandomUtil.randomInt(3) % 3;
		}
		this.crop.reset();
	}

	public final void clearState()
	{
		if (this.crop != null)
		{
			this.crop.clearState();
			if (this.crop.state == -49)
			{
				this.resolveChips();
			}
		}
	}

	public final void resolveChips()
	{
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point;
			(point = (Point) this.chips.elementAt(i)).age = 0;
			point.mode = 1;
			point.speed = 4 + RandomUtil.randomInt(3) % 3;
		}
		this.crop.resetCounters();
	}

	public final boolean hasCoins()
	{
		return this.crop.harvests > 0;
	}

	public final void clearCrop()
	{
		this.crop.state = -1;
		this.crop.timeLeft = this.crop.totalTime;
		this.crop.pet = null;
		this.crop.id = -1;
		this.crop.imageHeight = 0;
	}

	public final void setPlant(PlantInfo plant, short timeLeft)
	{
		crop.setPlant(plant, timeLeft);
		this.crop.info = plant;
		this.chips.removeAllElements();
	}

	public final void setPot(final int x, final CardInfo potInfo)
	{
		super.id = x;
		this.potInfo = potInfo;
	}

	public final void drawCard(final Graphics graphics, final int n, final int n2, final int n3, final int n4)
	{
	}

	public final int getTotalHeight()
	{
		return this.height + this.crop.imageHeight;
	}

	public final void drawOverlay(final Graphics graphics, final int n, final int n2)
	{
		if (this.crop.id != -1)
		{
			this.crop.drawOverlay(graphics, n, n2 - 11);
		}
	}

	static
	{
		Pot.chipSprite = new AnimatedSprite2(Assets.instance.chipImage, 11, 11);
	}
}
