package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public class MessageHandler implements MessageListener
{
	public static GameTable screen;
	@Override
	public void onStart()
	{
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public void handlePacket(Packet packet)
	{
		try
		{
			switch (packet.type)
			{
			case 2:
				final Vector sc = new Vector();
				final byte ns = packet.stream().readByte();
				while (packet.stream().available() > 0)
				{
					final StatRow s = new StatRow();
					s.id = packet.stream().readByte();
					s.count = packet.stream().readByte();
					s.maxCount = packet.stream().readByte();
					packet.stream().readBoolean();
					s.selected = packet.stream().readBoolean();
					s.value = packet.stream().readInt();
					s.label = new StringBuffer(" Bàn ").append(s.id).toString();
					sc.addElement(s);
				}
				GameMenuScreen.getInstance().setTables(sc);
				GameMenuScreen.getInstance().tableIndex = ns;
				GameCanvas.hideLoading();
				GameMenuScreen.getInstance().refresh();
				break;

			case 1:
				final Vector roomList = new Vector();
				while (packet.stream().available() > 0)
				{
					final PlayerInfo roomInfo = new PlayerInfo();
					roomInfo.id = packet.stream().readByte();
					roomInfo.avatarId = packet.stream().readByte();
					packet.stream().readByte();
					packet.stream().readByte();
					roomInfo.shortName = packet.stream().readUTF();
					roomInfo.level = packet.stream().readByte();
					roomList.addElement(roomInfo);
				}
				UiManager.getInstance().setRoomList(roomList);
				GameCanvas.hideLoading();

				UiManager.getInstance().setTitle(
						new StringBuffer("Phòng Chờ ").append((GardenScreen4.pageIndex == 3) ? "Tiến Lên" : "Phỏm").toString());
				GardenScreen4.worldType = -1;
				break;

			case 3:
				final byte state = packet.stream().readByte();
				final String ip1 = packet.stream().readUTF();
				final byte port1 = packet.stream().readByte();
				final String nick = packet.stream().readUTF();
				final int stake = packet.stream().readInt();
				final int profit = packet.stream().readInt();
				final Vector players = new Vector();
				while (packet.stream().available() > 0)
				{
					final Player mergeRoom = new Player();
					mergeRoom.id = packet.stream().readInt();
					if (mergeRoom.id == -1)
					{
						mergeRoom.shortName = "";
						mergeRoom.fullName = "";
					}
					else
					{
						mergeRoom.fullName = packet.stream().readUTF();
						mergeRoom.setShortName(mergeRoom.fullName);
						mergeRoom.rewards[0] = packet.stream().readInt();
						mergeRoom.rewards[1] = packet.stream().readInt();
						mergeRoom.setAvatarId(packet.stream().readShort());
						mergeRoom.level = packet.stream().readInt();
						mergeRoom.experience = packet.stream().readInt();
						packet.stream().readBoolean();
						mergeRoom.isRevealed = false;
					}
					players.addElement(mergeRoom);
				}
				GameCanvas.hideLoading();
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
				final int playerId1 = packet.stream().readInt();
				final int pos = packet.stream().readInt();
				screen.removePlayer(playerId1);
				screen.selectSeat(pos);
				break;

			case 9:
				packet.stream().readByte();
				packet.stream().readByte();
				final int pos2 = packet.stream().readInt();
				final String text = packet.stream().readUTF();
				screen.setName(pos2, text);
				break;

			case 22:
				packet.stream().readByte();
				packet.stream().readByte();
				final int pos3 = packet.stream().readInt();
				final int gender = packet.stream().readInt();
				final String title = packet.stream().readUTF();
				screen.showMessage(pos3, gender, title);
				break;

			case 8:
				packet.stream().readByte();
				packet.stream().readByte();
				final int playerId3 = packet.stream().readInt();
				screen.removePlayer(playerId3);
				if (playerId3 == SkyGardenMidlet.currentPlayer.id)
				{
					GameCanvas.showMessage("Bạn đã bị kick bởi chủ sàn", new ConfirmAction(this));
				}
				break;

			case 6:
				final int playerId4 = packet.stream().readInt();
				final boolean readyState = packet.stream().readBoolean();
				if (playerId4 == SkyGardenMidlet.currentPlayer.id)
				{
					GameCanvas.hideLoading();
				}
				screen.setReady(playerId4, readyState);
				break;

			case 5:
				packet.stream().readByte();
				packet.stream().readByte();
				final int newStake = packet.stream().readInt();
				screen.setStake(newStake);
				break;

			case 11:
				final Player player = new Player();
				final byte p = packet.stream().readByte();
				player.id = packet.stream().readInt();
				player.fullName = packet.stream().readUTF();
				player.setShortName(player.fullName);
				player.rewards[0] = packet.stream().readInt();
				player.rewards[1] = packet.stream().readInt();
				player.setAvatarId(packet.stream().readShort());
				player.level = packet.stream().readInt();
				player.experience = packet.stream().readInt();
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
