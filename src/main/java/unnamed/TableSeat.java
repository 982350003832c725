package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TableSeat extends Hint
{
	public Crop bet;
	public Vector chips;
	private static AnimatedSprite2 chipSprite;
	public int posY;
	public int posX;
	public int maxDamage;
	private int height;
	public boolean ready;
	private boolean showDamage;
	public int amount;
	private int lastDamage;
	private Vector damageNumbers;
	public boolean isKnockedOut;
	public boolean isImmortal;
	public CardInfo cardInfo;

	public final void setId(final int x)
	{
		super.id = x;
		if ((this.cardInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.cardInfo.title;
		}
	}

	private void initSeat(final int x)
	{
		super.kind = 1;
		super.id = x;
		this.maxDamage = 22;
		this.height = 22;
		this.bet = new Crop(-1);
		if ((this.cardInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.cardInfo.title;
		}
	}

	public TableSeat(final int x)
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

	public TableSeat(final int n, final int n2)
	{
		this.chips = new Vector();
		this.ready = true;
		this.showDamage = false;
		this.damageNumbers = new Vector();
		this.isKnockedOut = false;
		this.isImmortal = false;
		this.initSeat(n);
		this.bet = new Crop(n2);
	}

	public final void clear()
	{
		super.id = -1;
		this.resetBet();
	}

	public final void setShown(final boolean shown)
	{
		super.setShown(shown);
		this.bet.setShown(shown);
	}

	public final void drawCursor(final Graphics graphics, final int n, final int n2)
	{
		if (this.cardInfo != null)
		{
			this.cardInfo.drawCursor(graphics, n, n2);
		}
	}

	private void drawOverlay2(final Graphics graphics, final int n, final int n2)
	{
		if (this.cardInfo != null)
		{
			this.cardInfo.bounds.drawAt(graphics, n - 11, n2 - 11, 0);
			if (this.bet.id != -1)
			{
				this.bet.drawBack(graphics, n, n2 - 11);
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
			this.drawOverlay2(graphics, this.posX, this.posY);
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
				this.drawOverlay2(graphics, n, n2);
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
			if (super.shown && this.bet.state != -49)
			{
				Assets.instance.drawCursor(graphics, 0, n - 10, n2 - this.height / 2 - 21 - this.bet.imageHeight, 0);
			}
			else if (super.shown && this.bet.state == -49)
			{
				Assets.instance.drawCursor(graphics, 0, n - 10, n2 - 60, 0);
			}
			if (super.id != -1)
			{
				this.drawOverlay2(graphics, n, n2);
			}
			if (GardenScreen4.worldType == 0)
			{
				final int n3 = n2 + this.height / 2;
				for (int i = 0; i < this.chips.size(); ++i)
				{
					final Point point;
					if ((point = (Point) this.chips.elementAt(i)).y == n3)
					{
						TableSeat.chipSprite.drawFrame(0, point.x - 5, point.y - 5, 0, graphics);
					}
					else
					{
						TableSeat.chipSprite.drawFrame(point.age % 5, point.x - 5, point.y - 5, 0, graphics);
					}
				}
			}
		}
	}

	public final void spawnChips(final int n, final int n2)
	{
		while (this.chips.size() < 5)
		{
			final int a = GameUtil.randomInt(this.maxDamage / 2);
			final Point point = new Point(n + a, n2, -7);
			point.age = 0;
			this.chips.addElement(point);
		}
	}

	public final void updateChips(final int n, final int n2)
	{
		if (this.bet.id != -1)
		{
			this.bet.animate();
			if (this.bet.harvested)
			{
				if (this.chips.size() < 5)
				{
					final int a = GameUtil.randomInt(this.maxDamage / 2);
					final Point point = new Point(a + n, n2, -7);
					point.age = 0;
					this.chips.addElement(point);
				}
				this.bet.harvested = false;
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
			point.speed = 4 + GameUtil.randomInt(3) % 3;
		}
		this.bet.reset();
	}

	public final void clearState()
	{
		if (this.bet != null)
		{
			this.bet.clearState();
			if (this.bet.state == -49)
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
			point.speed = 4 + GameUtil.randomInt(3) % 3;
		}
		this.bet.resetCounters();
	}

	public final boolean hasBet()
	{
		return this.bet.harvests > 0;
	}

	public final void resetBet()
	{
		this.bet.state = -1;
		this.bet.timeLeft = this.bet.totalTime;
		this.bet.pet = null;
		this.bet.id = -1;
		this.bet.imageHeight = 0;
	}

	public final void setMove(PlantInfo pet, short timeLeft)
	{
		bet.setPlant(pet, timeLeft);
		this.bet.info = pet;
		this.chips.removeAllElements();
	}

	public final void setCard(final int x, final CardInfo cardInfo)
	{
		super.id = x;
		this.cardInfo = cardInfo;
	}

	public final void drawCard(final Graphics graphics, final int n, final int n2, final int n3, final int n4)
	{
	}

	public final int getTotalHeight()
	{
		return this.height + this.bet.imageHeight;
	}

	public final void drawOverlay(final Graphics graphics, final int n, final int n2)
	{
		if (this.bet.id != -1)
		{
			this.bet.drawOverlay(graphics, n, n2 - 11);
		}
	}

	static
	{
		TableSeat.chipSprite = new AnimatedSprite2(Assets.instance.chipImage, 11, 11);
	}
}
