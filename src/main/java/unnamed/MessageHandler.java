package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public class MessageHandler implements MessageListener
{
	public static GameTable screen;
	@Override
	public void onConnected()
	{
	}

	@Override
	public void onDisconnected()
	{
	}

	@Override
	public void onPacket(DataSource packet)
	{
		try
		{
			switch (packet.type)
			{
			case 2:
				final Vector sc = new Vector();
				final byte ns = packet.input().readByte();
				while (packet.input().available() > 0)
				{
					final StatRow s = new StatRow();
					s.id = packet.input().readByte();
					s.count = packet.input().readByte();
					s.maxCount = packet.input().readByte();
					packet.input().readBoolean();
					s.selected = packet.input().readBoolean();
					s.value = packet.input().readInt();
					s.label = new StringBuffer(" Bàn ").append(s.id).toString();
					sc.addElement(s);
				}
				GameMenuScreen.layoutItems().setItems(sc);
				GameMenuScreen.layoutItems().menuId = ns;
				GameCanvas.resetDialog();
				GameMenuScreen.layoutItems().show();
				break;

			case 1:
				final Vector roomList = new Vector();
				while (packet.input().available() > 0)
				{
					final PlayerInfo roomInfo = new PlayerInfo();
					roomInfo.id = packet.input().readByte();
					roomInfo.avatarId = packet.input().readByte();
					packet.input().readByte();
					packet.input().readByte();
					roomInfo.title = packet.input().readUTF();
					roomInfo.level = packet.input().readByte();
					roomList.addElement(roomInfo);
				}
				UiManager.getInstance().setRoomList(roomList);
				GameCanvas.resetDialog();

				UiManager.getInstance().setTitle(
						new StringBuffer("Phòng Chờ ").append((GardenScreen4.pageIndex == 3) ? "Tiến Lên" : "Phỏm").toString());
				GardenScreen4.worldType = -1;
				break;

			case 3:
				final byte state = packet.input().readByte();
				final String ip1 = packet.input().readUTF();
				final byte port1 = packet.input().readByte();
				final String nick = packet.input().readUTF();
				final int stake = packet.input().readInt();
				final int profit = packet.input().readInt();
				final Vector players = new Vector();
				while (packet.input().available() > 0)
				{
					final Player mergeRoom = new Player();
					mergeRoom.id = packet.input().readInt();
					if (mergeRoom.id == -1)
					{
						mergeRoom.title = "";
						mergeRoom.fullName = "";
					}
					else
					{
						mergeRoom.fullName = packet.input().readUTF();
						mergeRoom.setShortName(mergeRoom.fullName);
						mergeRoom.rewards[0] = packet.input().readInt();
						mergeRoom.rewards[1] = packet.input().readInt();
						mergeRoom.setAvatarId(packet.input().readShort());
						mergeRoom.level = packet.input().readInt();
						mergeRoom.experience = packet.input().readInt();
						packet.input().readBoolean();
						mergeRoom.isRevealed = false;
					}
					players.addElement(mergeRoom);
				}
				GameCanvas.resetDialog();
				CardGame.reset();
				switch (GardenScreen4.pageIndex)
				{
				case 3:
					screen = CardGame.getInstance();
					CardGame.getInstance().inRoom = true;
					CardGame.getInstance().countdown = 99;
					break;

				case 4:
					screen = PhomGameScreen.getInstance();
					break;
				}
				screen.enterRoom(state, port1, players, stake, profit, ip1, nick);
				GardenScreen4.worldType = -1;
				Card.displayMode = 0;
				if (GardenScreen4.pageIndex == 4)
				{
					Card.displayMode = 1;
				}
				break;

			case 4:
				final int playerId1 = packet.input().readInt();
				final int pos = packet.input().readInt();
				screen.removePlayer(playerId1);
				screen.selectSeat(pos);
				break;

			case 9:
				packet.input().readByte();
				packet.input().readByte();
				final int pos2 = packet.input().readInt();
				final String text = packet.input().readUTF();
				screen.setName(pos2, text);
				break;

			case 22:
				packet.input().readByte();
				packet.input().readByte();
				final int pos3 = packet.input().readInt();
				final int gender = packet.input().readInt();
				final String title = packet.input().readUTF();
				screen.showMessage(pos3, gender, title);
				break;

			case 8:
				packet.input().readByte();
				packet.input().readByte();
				final int playerId3 = packet.input().readInt();
				screen.removePlayer(playerId3);
				if (playerId3 == SkyGardenMidlet.playerData.id)
				{
					GameCanvas.showOkDialog("Bạn đã bị kick bởi chủ sàn", new KickedOkAction(this));
				}
				break;

			case 6:
				final int playerId4 = packet.input().readInt();
				final boolean readyState = packet.input().readBoolean();
				if (playerId4 == SkyGardenMidlet.playerData.id)
				{
					GameCanvas.resetDialog();
				}
				screen.setReady(playerId4, readyState);
				break;

			case 5:
				packet.input().readByte();
				packet.input().readByte();
				final int newStake = packet.input().readInt();
				screen.setStake(newStake);
				break;

			case 11:
				final Player player = new Player();
				final byte p = packet.input().readByte();
				player.id = packet.input().readInt();
				player.fullName = packet.input().readUTF();
				player.setShortName(player.fullName);
				player.rewards[0] = packet.input().readInt();
				player.rewards[1] = packet.input().readInt();
				player.setAvatarId(packet.input().readShort());
				player.level = packet.input().readInt();
				player.experience = packet.input().readInt();
				player.isRevealed = false;
				screen.setPlayer(player, p);
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
