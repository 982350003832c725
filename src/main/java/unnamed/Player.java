/*
 * Holds one player's profile (names, avatar, level, points and two reward counters) and draws it
 * in three layouts: a status panel, a list card and an avatar card at a table seat. Reward changes
 * can be animated: addDelta and subtractDelta queue an amount per counter, and each stepDelta call
 * moves part of it into rewards. setChatText fills a chat bubble that drawPanel and drawAvatarCard
 * draw; it clears itself after the number of draws each caller passes as its lifetime. The level
 * comes from points through setPoints or is set directly with setLevel, and both report whether it
 * rose.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Player extends MessageBox
{
	public String label;
	public String tag;
	public String status;
	public int level;
	public int points;
	public String fullName;
	public int avatarId;
	public UsableItem avatar;
	/**
	 * One element per wrapped line of the current chat text; empty means no bubble is drawn.
	 */
	private Vector chatLines;
	/**
	 * Number of times the bubble has been drawn since the last setChatText, compared against the
	 * caller's lifetime.
	 */
	private int chatTicks;
	public int gender;
	/**
	 * Progress through the current level in percent, computed by updateFill and used as the height
	 * of the bar in drawPanel.
	 */
	private float fillPercent;
	/**
	 * Index i of this array and of stepSize drives rewards[i]; pendingDelta holds the amount not
	 * yet applied.
	 */
	private int[] pendingDelta;// lượng thayn đổi so với trước đó
	private int[] stepSize;// từng đơn vị nhỏ trong mỗi bước thay đổi
	public boolean online;
	public int score;
	public boolean showScore;
	public boolean isReady;
	public boolean isHost;
	public boolean isBusy;

	public Player()
	{
		this.showScore = false;
		this.isBusy = false;
		this.label = "";
		this.status = "";
		this.tag = "";
		this.chatLines = new Vector();
		this.chatTicks = 0;
		// Avatar 0 is the default until setAvatarId picks another.
		this.avatar = GameDataStore.getInstance().getAvatar(0);
		this.pendingDelta = new int[2];
		this.pendingDelta[0] = 0;
		this.pendingDelta[1] = 0;
		this.stepSize = new int[2];
		this.stepSize[1] = 0;
		this.stepSize[0] = this.stepSize[1];
		this.isBusy = false;
	}

	/**
	 * Level L starts at 50*L*(L-1) points and spans 100*L points, so the fill is the share of that
	 * span already reached. Example: level 3 with 400 points gives (400 - 300) / 300 * 100 = 33.3.
	 * A level below 1 shows a full bar.
	 */
	public final void updateFill()
	{
		if (this.level < 1)
		{
			this.fillPercent = 1.0f;
		}
		else
		{
			this.fillPercent = (this.points - (this.level * (this.level - 1)) * 50) / (this.level * 100.0f) * 100.0f;
		}
	}

	/**
	 * Adds to the pending amount and sets the step to a fifth of the whole pending total, at least
	 * 1, so the change is spread over about five stepDelta calls. Example: 23 added with nothing
	 * pending gives a step of 4. A zero delta leaves everything unchanged.
	 */
	public final void addDelta(int delta, int index)
	{
		if (delta == 0)
		{
			return;
		}
		this.pendingDelta[index] += delta;
		this.stepSize[index] = this.pendingDelta[index] / 5;
		if (this.stepSize[index] == 0)
		{
			this.stepSize[index] = 1;
		}
	}

	/**
	 * Mirror of addDelta: the amount is taken off the pending total, and a step that rounds to 0
	 * becomes -1. Example: subtracting 3 from an empty total gives pending -3 and step -1.
	 */
	public final void subtractDelta(int delta, int index)
	{
		if (delta == 0)
		{
			return;
		}
		this.pendingDelta[index] -= delta;
		this.stepSize[index] = this.pendingDelta[index] / 5;
		if (this.stepSize[index] == 0)
		{
			this.stepSize[index] = -1;
		}
	}

	/**
	 * Removes 100, then 200, then 300 points and so on, raising the level each time enough points
	 * remain. Example: 350 becomes 250 (level 2), then 50 (level 3); 50 - 300 is negative, so the
	 * level is 3. It returns true only when the new level is above the stored one. It does not
	 * refresh fillPercent.
	 */
	public final boolean setPoints(int newPoints)
	{
		this.points = newPoints;
		int level = 1;
		// each next level costs 100 points more than the one before
		while (true)
		{
			final int need = newPoints - level * 100;
			if (need < 0)
			{
				break;
			}
			newPoints = need;
			level++;
		}
		int previousLevel = this.level;
		this.level = level;
		if (previousLevel < this.level)
			return true;
		else
			return false;
	}

	public final boolean setLevel(int level)
	{
		boolean leveledUp = false;
		if (this.level < level)
			leveledUp = true;
		this.level = level;
		return leveledUp;
	}

	/**
	 * While the pending amount is larger than the step and at least 5 in magnitude, one step moves
	 * into rewards; otherwise the rest is applied at once and cleared. The total applied therefore
	 * equals the amount queued. Example: pending 23 with step 4 goes 19, 15, 11, 7, 3, and then
	 * the last 3 is added in one call.
	 */
	public final void stepDelta()
	{
		for (int i = 0; i < 2; i++)
		{
			if (this.pendingDelta[i] != 0)
			{
				if (Math.abs(this.pendingDelta[i]) > Math.abs(this.stepSize[i])
						&& Math.abs(this.pendingDelta[i]) >= 5)
				{
					this.pendingDelta[i] -= this.stepSize[i];
					this.rewards[i] += this.stepSize[i];
				}
				else
				{
					this.rewards[i] += this.pendingDelta[i];
					this.pendingDelta[i] = 0;
				}
			}
		}
	}

	/**
	 * Lays region 7 as a 6 by 2 tile background, then draws region 6, a frame, the avatar, the
	 * title cut to 6 characters, and the first reward with its icon. The second reward is drawn
	 * only when it is not negative. Last come the level bar and the level number with an up image,
	 * and the chat bubble is placed to the right with a lifetime of 150 draws.
	 */
	public final void drawPanel(final Graphics graphics, int x, final int y)
	{
		final int rowHeight = Assets.regionTable[7][3];
		for (int i = 0; i < 6; ++i)
		{
			for (int j = 0; j < 2; ++j)
			{
				graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[7][0],
						Assets.regionTable[7][1], Assets.regionTable[7][2], Assets.regionTable[7][3], 0,
						x + i * Assets.regionTable[7][2], y + j * Assets.regionTable[7][3], 0);
			}
		}
		graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[6][0], Assets.regionTable[6][1],
				Assets.regionTable[6][2], Assets.regionTable[6][3], 0, x + 2, y + 2, 0);
		graphics.setColor(11361554);
		graphics.drawRect(x - 1, y - 1, 6 * Assets.regionTable[7][2] + 1, 2 * Assets.regionTable[7][3] + 1);
		String s;
		if ((s = this.title).length() > 6)
		{
			s = new StringBuffer(s.substring(0, 6)).append("...").toString();
		}
		this.boxWidth = 0;
		this.boxHeight = rowHeight;
		if (this.avatar != null)
		{
			this.avatar.bounds.drawAt(graphics, x + 2, y + 2, 0);
		}
		final int textX = x + (this.avatar == null ? 0 : this.avatar.bounds.width) + 15;
		int textY = y + 7;
		BitmapFont.drawColoredText(graphics, s, textX, textY, 10241037, 6);
		textY += 12;
		graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[4][0], Assets.regionTable[4][1],
				Assets.regionTable[4][2], Assets.regionTable[4][3], 0, textX, textY - 4, 0);
		BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[0])).toString(), textX + 10, textY, 6);
		textY += 10;
		if (this.rewards[1] >= 0)
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[3][0],
					Assets.regionTable[3][1], Assets.regionTable[3][2], Assets.regionTable[3][3], 0,
					textX, textY - 4, 0);
			BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[1])).toString(), textX + 10, textY, 6);
		}
		final Image image = Assets.instance.upImage;
		final String string = new StringBuffer().append(this.level).toString();
		graphics.setColor(0);
		graphics.fillRect(textX - 10, y + 4, 2, 29);
		graphics.setColor(16776960);
		// The 29-pixel bar fills from the bottom. fillPercent is cut to an int before scaling:
		// 33.3 becomes 33, which gives 29 * 33 / 100 = 9 pixels.
		graphics.fillRect(textX - 10, y + 4 + 29 - 29 * (int) this.fillPercent / 100, 2, 29 * (int) this.fillPercent / 100);
		graphics.setColor(13732935);
		graphics.drawRect(textX - 11, y + 3, 3, 30);
		BitmapFont.drawShadowText(graphics, string, x + 2, y + rowHeight + 14, 65280, 0, 6);
		graphics.drawImage(image, x + 4 + BitmapFont.fontRenderer.getStringWidth(string),
				y + rowHeight + 14, 6);
		this.drawChatBubble(graphics, x, y + 35, 2, 150);
	}

	/**
	 * The background is a square whose side is height. The second text line shows the score when
	 * showScore is set; otherwise FarmScreen's listType chooses it: -1, 0 and 3 show the level, 1
	 * shows the first reward, and 2 the second. For listType 3 the score is also drawn at the top
	 * right, and the status icon moves down 4 pixels. The online flag chooses between icon regions
	 * 3 and 4.
	 */
	public final void drawCard(final Graphics graphics, final int x, final int y, final int width, final int height)
	{
		int middle = height / 2;
		graphics.setColor(15708510);
		graphics.fillRect(x, y, height, height);
		if (this.avatar != null)
		{
			this.avatar.bounds.drawAt(graphics, x, y + 2, 0);
		}
		final int iconX = x + width - 40;
		final int textX = x + (height + 18);
		BitmapFont.drawColoredText(graphics, this.title, textX - 15, y + middle - 12, 10241037, 6);
		if (this.showScore)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Điểm : ").append(this.score).toString(), textX - 15,
					y + middle + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == -1)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ: ").append(this.level).toString(), textX - 15,
					y + middle + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 0)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ: ").append(this.level).toString(), textX - 15,
					y + middle + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 1)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Gold: ").append(this.rewards[0]).toString(),
					textX - 15, y + middle + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 2)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Dina: ").append(this.rewards[1]).toString(),
					textX - 15, y + middle + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 3)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ:").append(this.level).toString(), textX - 15,
					y + middle + 5, 10241037, 6);
			BitmapFont.drawColoredText(graphics, new StringBuffer("Điểm : ").append(this.score).toString(),
					textX + width - 70, y + middle - 12, 10241037, 10);
			middle += 4;
		}
		if (this.online)
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[3][0],
					Assets.regionTable[3][1], Assets.regionTable[3][2], Assets.regionTable[3][3], 0,
					iconX, y + middle, 6);
		}
		else
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[4][0],
					Assets.regionTable[4][1], Assets.regionTable[4][2], Assets.regionTable[4][3], 0,
					iconX, y + middle, 6);
		}
	}

	/**
	 * Falls back to avatar 1 when the store returns nothing for the id.
	 */
	public final void setAvatarId(final int id)
	{
		this.avatarId = id;
		this.avatar = GameDataStore.getInstance().getAvatar(this.avatarId);
		if (this.avatar == null)
		{
			this.avatar = GameDataStore.getInstance().getAvatar(1);
		}
	}

	/**
	 * Names longer than 5 characters are cut to 5 and "..." is added, so a 9-character name
	 * becomes 8 characters.
	 */
	public final void setShortName(final String s)
	{
		String w = s;
		if (s.length() > 5)
		{
			w = new StringBuffer(w.substring(0, 5)).append("...").toString();
		}
		this.title = w;
	}

	/**
	 * Replaces any bubble text still showing and restarts its lifetime count.
	 */
	public final void setChatText(final String s)
	{
		this.chatLines.removeAllElements();
		this.chatTicks = 0;
		final String[] splitText = BitmapFont.normalFont.splitText(s, 60);
		for (int i = 0; i < splitText.length; ++i)
		{
			this.chatLines.addElement(splitText[i]);
		}
	}

	/**
	 * The host marker (frame 0) wins over the ready marker (frame 1). The chat bubble is drawn
	 * even without an avatar, with a lifetime of 50 draws.
	 */
	public final void drawAvatarCard(final Graphics graphics, final int x, final int y, final int dir)
	{
		if (this.avatar != null)
		{
			graphics.setColor(16777215);
			graphics.fillRect(x, y, this.avatar.bounds.width + 12, this.avatar.bounds.height + 4);
			graphics.setColor(7846894);
			graphics.fillRect(x, y + this.avatar.bounds.height + 4,
					this.avatar.bounds.width + 12, 20);
			graphics.setColor(2254472);
			graphics.drawRect(x, y, this.avatar.bounds.width + 12, this.avatar.bounds.height + 24);
			graphics.drawLine(x, y + this.avatar.bounds.height + 4, x
					+ this.avatar.bounds.width + 12, y
					+ this.avatar.bounds.height + 4);
			this.avatar.drawCursor(graphics, x + 6, y + 2);
			final int centerX = x + this.avatar.bounds.width / 2 + 6;
			BitmapFont.drawColoredText(graphics, this.title, centerX, y + this.avatar.bounds.height + 2,
					10241037, 1);
			BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[0])).toString(), centerX,
					y + this.avatar.bounds.height + 16, 1);
			if (this.isHost)
			{
				Assets.instance.helpSprite.drawFrame(0, x + 10, y - 15, 0, graphics);
			}
			else if (this.isReady)
			{
				Assets.instance.helpSprite.drawFrame(1, x + 10, y - 15, 0, graphics);
			}
		}
		this.drawChatBubble(graphics, x, y, dir, 50);
	}

	/**
	 * Each line is 15 pixels tall. By default the bubble sits above y; directions 2 and 3 move its
	 * top to y, and 3 also shifts it 80 pixels left in total. The tick count goes up after
	 * drawing, so with lifetime N the bubble is drawn N+1 times before the lines are cleared.
	 * Ticks only advance while the bubble is being drawn.
	 */
	private void drawChatBubble(final Graphics graphics, int x, int y, final int dir, final int lifetime)
	{
		if (this.chatLines.size() > 0)
		{
			final int height = 15 * this.chatLines.size();
			int top = y - height;
			// direction 2 places the bubble right of the avatar, 3 to its left
			if (dir == 2)
			{
				y = (top = y);
				x += (this.avatar == null ? 0 : this.avatar.bounds.width) + 10;
			}
			else if (dir == 3)
			{
				x -= 60;
				y = (top = y);
			}
			if (dir == 3)
			{
				x -= 20;
			}
			ChatBox.drawRect(graphics, x, top, 80, height, 1, 16777215, 7519981);
			for (int size = this.chatLines.size(), i = 0; i < size; ++i)
			{
				BitmapFont.drawNormalText(graphics, (String) this.chatLines.elementAt(i), x + 5, top + i * 15, 0, 20);
			}
			if (++this.chatTicks > lifetime)
			{
				this.chatLines.removeAllElements();
			}
		}
	}
}
