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
	private Vector chatLines;
	private int chatTicks;
	public int slot;
	private float fillPercent;
	private int[] pendingDelta;// lượng thayn đổi so với trước đó
	private int[] stepSize;// từng đơn vị nhỏ trong mỗi bước thay đổi
	public boolean faceDown;
	public int score;
	public boolean showScore;
	public boolean isRevealed;
	public boolean isFlagged;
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
		this.avatar = GameDataStore.getInstance().getAvatar(0);
		this.pendingDelta = new int[2];
		this.pendingDelta[0] = 0;
		this.pendingDelta[1] = 0;
		this.stepSize = new int[2];
		this.stepSize[1] = 0;
		this.stepSize[0] = this.stepSize[1];
		this.isBusy = false;
	}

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

	public final void stepDelta()
	{
		for (int currentFrame = 0; currentFrame < 2; currentFrame++)
		{
			if (this.pendingDelta[currentFrame] != 0)
			{
				if (Math.abs(this.pendingDelta[currentFrame]) > Math.abs(this.stepSize[currentFrame])
						&& Math.abs(this.pendingDelta[currentFrame]) >= 5)
				{
					this.pendingDelta[currentFrame] -= this.stepSize[currentFrame];
					this.rewards[currentFrame] += this.stepSize[currentFrame];
				}
				else
				{
					this.rewards[currentFrame] += this.pendingDelta[currentFrame];
					this.pendingDelta[currentFrame] = 0;
				}
			}
		}
	}

	public final void drawPanel(final Graphics graphics, int x, final int y)
	{
		final int n = Assets.regionTable[7][3];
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
			final String substring = s.substring(0, 6);
			s = new StringBuffer(String.valueOf(substring)).append("...").toString();
		}
		this.boxWidth = 0;
		this.boxHeight = n;
		if (this.avatar != null)
		{
			this.avatar.bounds.drawAt(graphics, x + 2, y + 2, 0);
		}
		final int n2 = x + (this.avatar == null ? 0 : this.avatar.bounds.width) + 15;
		int n3 = y + 7;
		BitmapFont.drawColoredText(graphics, s, n2, n3, 10241037, 6);
		n3 += 12;
		graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[4][0], Assets.regionTable[4][1],
				Assets.regionTable[4][2], Assets.regionTable[4][3], 0, n2, n3 - 4, 0);
		BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[0])).toString(), n2 + 10, n3, 6);
		n3 += 10;
		if (this.rewards[1] >= 0)
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[3][0],
					Assets.regionTable[3][1], Assets.regionTable[3][2], Assets.regionTable[3][3], 0,
					n2, n3 - 4, 0);
			BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[1])).toString(), n2 + 10, n3, 6);
		}
		final Image image = Assets.instance.upImage;
		final String string = new StringBuffer().append(this.level).toString();
		graphics.setColor(0);
		graphics.fillRect(n2 - 10, y + 4, 2, 29);
		graphics.setColor(16776960);
		graphics.fillRect(n2 - 10, y + 4 + 29 - 29 * (int) this.fillPercent / 100, 2, 29 * (int) this.fillPercent / 100);
		graphics.setColor(13732935);
		graphics.drawRect(n2 - 11, y + 3, 3, 30);
		BitmapFont.drawShadowText(graphics, string, x + 2, y + n + 14, 65280, 0, 6);
		graphics.drawImage(image, x + 4 + BitmapFont.fontRenderer.getStringWidth(string),
				y + n + 14, 6);
		final int n4 = y + 35;
		this.drawChatBubble(graphics, x, n4, 2, 150);
	}

	public final void drawCard(final Graphics graphics, final int x, final int y, final int n2, final int n3)
	{
		int n4 = n3 / 2;
		graphics.setColor(15708510);
		graphics.fillRect(x, y, n3, n3);
		if (this.avatar != null)
		{
			this.avatar.bounds.drawAt(graphics, x, y + 2, 0);
		}
		final int n5 = x + n2 - 40;
		final int n6 = x + (n3 + 18);
		final String s = this.title;
		BitmapFont.drawColoredText(graphics, s, n6 - 15, y + n4 - 12, 10241037, 6);
		if (this.showScore)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Điểm : ").append(this.score).toString(), n6 - 15,
					y + n4 + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == -1)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ: ").append(this.level).toString(), n6 - 15,
					y + n4 + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 0)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ: ").append(this.level).toString(), n6 - 15,
					y + n4 + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 1)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Gold: ").append(this.rewards[0]).toString(),
					n6 - 15, y + n4 + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 2)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Dina: ").append(this.rewards[1]).toString(),
					n6 - 15, y + n4 + 5, 10241037, 6);
		}
		else if (FarmScreen.getInstance().listType == 3)
		{
			BitmapFont.drawColoredText(graphics, new StringBuffer("Cấp độ:").append(this.level).toString(), n6 - 15,
					y + n4 + 5, 10241037, 6);
			BitmapFont.drawColoredText(graphics, new StringBuffer("Điểm : ").append(this.score).toString(),
					n6 + n2 - 70, y + n4 - 12, 10241037, 10);
			n4 += 4;
		}
		if (this.faceDown)
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[3][0],
					Assets.regionTable[3][1], Assets.regionTable[3][2], Assets.regionTable[3][3], 0,
					n5, y + n4, 6);
		}
		else
		{
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[4][0],
					Assets.regionTable[4][1], Assets.regionTable[4][2], Assets.regionTable[4][3], 0,
					n5, y + n4, 6);
		}
	}

	public final void setAvatarId(final int x)
	{
		this.avatarId = x;
		this.avatar = GameDataStore.getInstance().getAvatar(this.avatarId);
		if (this.avatar == null)
		{
			this.avatar = GameDataStore.getInstance().getAvatar(1);
		}
	}

	public final void setShortName(final String s)
	{
		String w = s;
		if (s.length() > 5)
		{
			final String substring = w.substring(0, 5);
			w = new StringBuffer(String.valueOf(substring)).append("...").toString();
		}
		this.title = w;
	}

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
			final int n = x + this.avatar.bounds.width / 2 + 6;
			BitmapFont.drawColoredText(graphics, this.title, n, y + this.avatar.bounds.height + 2,
					10241037, 1);
			BitmapFont.drawYellowText(graphics, new StringBuffer(String.valueOf(this.rewards[0])).toString(), n,
					y + this.avatar.bounds.height + 16, 1);
			if (this.isFlagged)
			{
				Assets.instance.helpSprite.drawFrame(0, x + 10, y - 15, 0, graphics);
			}
			else if (this.isRevealed)
			{
				Assets.instance.helpSprite.drawFrame(1, x + 10, y - 15, 0, graphics);
			}
		}
		this.drawChatBubble(graphics, x, y, dir, 50);
	}

	private void drawChatBubble(final Graphics graphics, int n, int n2, final int n3, final int n4)
	{
		if (this.chatLines.size() > 0)
		{
			final int n5 = 15 * this.chatLines.size();
			int n6 = n2 - n5;
			// direction 2 places the bubble right of the avatar, 3 to its left
			if (n3 == 2)
			{
				n2 = (n6 = n2);
				n += (this.avatar == null ? 0 : this.avatar.bounds.width) + 10;
			}
			else if (n3 == 3)
			{
				n -= 60;
				n2 = (n6 = n2);
			}
			if (n3 == 3)
			{
				n -= 20;
			}
			ChatBox.drawRect(graphics, n, n6, 80, n5, 1, 16777215, 7519981);
			for (int size = this.chatLines.size(), i = 0; i < size; ++i)
			{
				BitmapFont.drawRedText(graphics, (String) this.chatLines.elementAt(i), n + 5, n6 + i * 15, 0, 20);
			}
			if (++this.chatTicks > n4)
			{
				this.chatLines.removeAllElements();
			}
		}
	}
}
