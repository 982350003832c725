/*
 * A hint item that pairs a PotInfo, looked up by id, with a Crop, and is used in two ways. In the
 * farm view drawBack draws it with a selection blink, a cursor, the crop and animated chips that
 * updateChips moves. As a target, draw shows either the body or a knockout animation. applyDamage
 * lowers amount and adds floating damage labels, and update advances the knockout or reload
 * counter in the inherited index. The static chip sprite is built from Assets.instance when the
 * class loads, so Assets must exist before the first Pot is used.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Pot extends Hint
{
	public Crop crop;
	public Vector chips;
	/**
	 * A sheet of 11 by 11 frames shared by every pot.
	 */
	private static SpriteSheet chipSprite;
	public int posY;
	public int posX;
	public int width;
	private int height;
	public boolean ready;
	private boolean showDamage;
	/**
	 * Remaining hit amount. It is drawn above the pot while positive, and the pot is knocked out
	 * once it reaches 0 unless it is immortal.
	 */
	public int amount;
	private int lastDamage;
	/**
	 * One Point per recent hit, holding that label's drift offset; every label shows lastDamage,
	 * the latest hit.
	 */
	private Vector damageNumbers;
	public boolean isKnockedOut;
	public boolean isImmortal;
	public PotInfo potInfo;

	public final void setId(final int id)
	{
		super.id = id;
		if ((this.potInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.potInfo.title;
		}
	}

	/**
	 * Sets a 22 by 22 size and an empty crop (id -1). The title is copied only when the store has
	 * a PotInfo for the id.
	 */
	private void init(final int id)
	{
		super.kind = 1;
		super.id = id;
		this.width = 22;
		this.height = 22;
		this.crop = new Crop(-1);
		if ((this.potInfo = GameDataStore.getInstance().getPot(super.id)) != null)
		{
			this.title = this.potInfo.title;
		}
	}

	public Pot(final int id)
	{
		this.chips = new Vector();
		this.ready = true;
		this.showDamage = false;
		this.damageNumbers = new Vector();
		this.isKnockedOut = false;
		this.isImmortal = false;
		this.init(id);
		this.isImmortal = false;
	}

	public Pot(final int id, final int cropId)
	{
		this.chips = new Vector();
		this.ready = true;
		this.showDamage = false;
		this.damageNumbers = new Vector();
		this.isKnockedOut = false;
		this.isImmortal = false;
		this.init(id);
		// Replaces the empty crop that init created.
		this.crop = new Crop(cropId);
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

	public final void drawCursor(final Graphics graphics, final int x, final int y)
	{
		if (this.potInfo != null)
		{
			this.potInfo.drawCursor(graphics, x, y);
		}
	}

	/**
	 * The pot image is drawn 11 pixels up and left, centring the 22-pixel body. Each draw moves
	 * every damage label one pixel up and left and removes it once x drops below -10, so a label
	 * is drawn 11 times. showDamage turns off when no labels remain.
	 */
	private void drawBody(final Graphics graphics, final int x, final int y)
	{
		if (this.potInfo != null)
		{
			this.potInfo.bounds.drawAt(graphics, x - 11, y - 11, 0);
			if (this.crop.id != -1)
			{
				this.crop.drawBack(graphics, x, y - 11);
			}
		}
		if (this.showDamage)
		{
			if (this.amount > 0)
			{
				BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.amount)).toString(), x, y - 30, 3);
			}
			for (int i = 0; i < this.damageNumbers.size(); ++i)
			{
				final Point point = (Point) this.damageNumbers.elementAt(i);
				--point.x;
				--point.y;
				BitmapFont.drawNormalText(graphics, new StringBuffer("-").append(this.lastDamage).toString(), x + point.x, y - 20 + point.y, 16711680, 3);
				if (point.x < -10)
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
			// The frame is index / 3; update stops counting at 16, so frames 0 to 5 are shown.
			Assets.instance.knockoutSprite.drawFrameCentered(super.index / 3, this.posX, this.posY, 0, graphics);
		}
	}

	/**
	 * A knocked-out pot counts up by one per call and gets id -1 after 15. Otherwise index grows
	 * by LevelScreen.shotPower; a ready pot keeps it at 0, and a pot that is not ready becomes
	 * ready once index reaches reloadTime. Example: power 3 with reloadTime 10 becomes ready on
	 * the fourth call (3, 6, 9, 12).
	 */
	public final void update(final int reloadTime)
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
			else if (super.index >= reloadTime)
			{
				this.ready = true;
			}
		}
	}

	/**
	 * Every hit adds a new floating label. The knockout flag is cleared first and set again only
	 * if amount reaches 0 or below on a mortal pot, which restarts index at 0 for the animation.
	 */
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

	/**
	 * A selected pot blinks on an 11-draw cycle: the body is drawn while index is 1 to 4, hidden
	 * from 5 to 10, and index resets after 10.
	 */
	public final void drawBack(final Graphics graphics, final int x, final int y)
	{
		if (super.selected)
		{
			++super.index;
			if (super.index < 5)
			{
				this.drawBody(graphics, x, y);
			}
			else if (super.index > 10)
			{
				super.index = 0;
			}
			if (super.shown)
			{
				Assets.instance.drawCursor(graphics, 1, x - 10, y - this.height / 2 - 21, 0);
			}
		}
		else
		{
			// The unselected cursor sits above the crop image, or 60 pixels up when the crop state
			// is -49.
			if (super.shown && this.crop.state != -49)
			{
				Assets.instance.drawCursor(graphics, 0, x - 10, y - this.height / 2 - 21 - this.crop.imageHeight, 0);
			}
			else if (super.shown && this.crop.state == -49)
			{
				Assets.instance.drawCursor(graphics, 0, x - 10, y - 60, 0);
			}
			if (super.id != -1)
			{
				this.drawBody(graphics, x, y);
			}
			// Chips are drawn only when worldType is 0. A chip resting on the ground line uses
			// frame 0, and a moving one cycles through frames by age mod 5.
			if (FarmScreen.worldType == 0)
			{
				final int groundY = y + this.height / 2;
				for (int i = 0; i < this.chips.size(); ++i)
				{
					final Point point;
					if ((point = (Point) this.chips.elementAt(i)).y == groundY)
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

	/**
	 * Tops the list up to 5 chips at x plus a random offset from GameUtil.randomInt(width / 2).
	 * Each starts with speed -7 and mode 0, so it rises and then falls.
	 */
	public final void spawnChips(final int x, final int y)
	{
		while (this.chips.size() < 5)
		{
			final int offset = GameUtil.randomInt(this.width / 2);
			final Point point = new Point(x + offset, y, -7);
			point.age = 0;
			this.chips.addElement(point);
		}
	}

	/**
	 * Each harvested flag adds at most one chip, up to 5, and the flag is consumed. In mode 0 a
	 * chip moves by speed * age² / 200, so a negative speed first rises: with speed -7 and age 10,
	 * y 100 becomes 96. Above 50 pixels over the ground it is clamped and given speed 9 to fall,
	 * and it stops at the ground. In mode 1 a chip rises by speed each call.
	 */
	public final void updateChips(final int x, final int y)
	{
		if (this.crop.id != -1)
		{
			this.crop.animate();
			if (this.crop.harvested)
			{
				if (this.chips.size() < 5)
				{
					final int offset = GameUtil.randomInt(this.width / 2);
					final Point point = new Point(offset + x, y, -7);
					point.age = 0;
					this.chips.addElement(point);
				}
				this.crop.harvested = false;
			}
		}
		final int groundY = y + this.height / 2;
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point;
			if ((point = (Point) this.chips.elementAt(i)).mode == 0)
			{
				point.y = (int) (point.y + 1.0 * point.speed * point.age * point.age / 200.0);
				if (point.y < groundY - 50)
				{
					point.speed = 9;
					point.y = groundY - 50;
					point.age = 0;
				}
				if (point.y > groundY)
				{
					point.speed = 0;
					point.y = groundY;
				}
			}
			else
			{
				point.y -= point.speed;
				if (point.y < groundY - 80)
				{
					this.chips.removeElementAt(i);
					--i;
					// The --i keeps the next chip from being skipped, and continue skips the age
					// update of the removed one.
					continue;
				}
			}
			++point.age;
		}
	}

	/**
	 * Switches every chip to rising mode with speed 4 plus a random value mod 3, then resets the
	 * crop.
	 */
	public final void settle()
	{
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point;
			(point = (Point) this.chips.elementAt(i)).age = 0;
			point.mode = 1;
			point.speed = 4 + GameUtil.randomInt(3) % 3;
		}
		this.crop.reset();
	}

	/**
	 * The crop's state is cleared first; if it ends at -49, the chips fly off.
	 */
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

	/**
	 * The same chip change as settle, but it calls the crop's resetCounters instead of reset.
	 */
	public final void resolveChips()
	{
		for (int i = 0; i < this.chips.size(); ++i)
		{
			final Point point;
			(point = (Point) this.chips.elementAt(i)).age = 0;
			point.mode = 1;
			point.speed = 4 + GameUtil.randomInt(3) % 3;
		}
		this.crop.resetCounters();
	}

	public final boolean hasCoins()
	{
		return this.crop.harvests > 0;
	}

	/**
	 * Resets the crop's fields in place and restores timeLeft to totalTime; the chips are left as
	 * they are.
	 */
	public final void clearCrop()
	{
		this.crop.state = -1;
		this.crop.timeLeft = this.crop.totalTime;
		this.crop.worm = null;
		this.crop.id = -1;
		this.crop.imageHeight = 0;
	}

	/**
	 * Any chips left from the previous crop are dropped.
	 */
	public final void setPlant(PlantInfo plant, short timeLeft)
	{
		crop.setPlant(plant, timeLeft);
		this.crop.info = plant;
		this.chips.removeAllElements();
	}

	public final void setPot(final int id, final PotInfo potInfo)
	{
		super.id = id;
		this.potInfo = potInfo;
	}

	public final void drawCard(final Graphics graphics, final int x, final int y, final int w, final int h)
	{
	}

	/**
	 * The pot's 22-pixel height plus the crop image's height.
	 */
	public final int getTotalHeight()
	{
		return this.height + this.crop.imageHeight;
	}

	public final void drawOverlay(final Graphics graphics, final int x, final int y)
	{
		if (this.crop.id != -1)
		{
			this.crop.drawOverlay(graphics, x, y - 11);
		}
	}

	static
	{
		Pot.chipSprite = new SpriteSheet(Assets.instance.chipImage, 11, 11);
	}
}
