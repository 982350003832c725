/*
 * Turns incoming server packets into screen updates, switching on the packet type code and reading
 * each payload field by field from packet.input() in a fixed order. List packets (types 1 and 2)
 * build vectors of rows and hand them to the room and table list screens. Type 3 picks the table
 * screen from FarmScreen.pageIndex and stores it in the static screen field. The per-table types
 * 4, 5, 6, 8, 9, 11 and 22 all act on that stored screen, so they rely on a type 3 packet having
 * come first. Any exception thrown while reading or dispatching is caught and printed, and the
 * connection callbacks do nothing.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public class MessageHandler implements MessageListener
{
	/**
	 * Assigned only by type 3 packets and then used by every later per-table packet type; being
	 * static, it is shared by all handler instances.
	 */
	public static GameTable screen;
	@Override
	public void onConnectFailed()
	{
	}

	@Override
	public void onDisconnected()
	{
	}

	@Override
	public void onPacket(Packet packet)
	{
		try
		{
			switch (packet.type)
			{
			// Table list: one zone byte, then repeated records of id, count and max count bytes,
			// an unused boolean, a password flag and an int stake, read until no bytes remain.
			case 2:
				final Vector tables = new Vector();
				final byte zone = packet.input().readByte();
				while (packet.input().available() > 0)
				{
					final TableRow table = new TableRow();
					table.id = packet.input().readByte();
					table.count = packet.input().readByte();
					table.maxCount = packet.input().readByte();
					// Read only to move past a field that is not used.
					packet.input().readBoolean();
					table.hasPassword = packet.input().readBoolean();
					table.stake = packet.input().readInt();
					table.label = new StringBuffer(" Bàn ").append(table.id).toString();
					tables.addElement(table);
				}
				TableListScreen.getInstance().setItems(tables);
				TableListScreen.getInstance().zoneId = zone;
				GameCanvas.resetDialog();
				TableListScreen.getInstance().show();
				break;

			// Room list: records of id, avatar id, two skipped bytes, a UTF title and a level
			// byte, read until the payload is used up.
			case 1:
				final Vector roomList = new Vector();
				while (packet.input().available() > 0)
				{
					final RoomInfo roomInfo = new RoomInfo();
					roomInfo.id = packet.input().readByte();
					roomInfo.avatarId = packet.input().readByte();
					packet.input().readByte();
					packet.input().readByte();
					roomInfo.title = packet.input().readUTF();
					roomInfo.level = packet.input().readByte();
					roomList.addElement(roomInfo);
				}
				RoomListScreen.getInstance().setRoomList(roomList);
				GameCanvas.resetDialog();

				// A pageIndex of 3 picks one game name for the title suffix; any other value picks
				// the other.
				RoomListScreen.getInstance().setTitle(
						new StringBuffer("Phòng Chờ ").append((FarmScreen.pageIndex == 3) ? "Tiến Lên" : "Phỏm").toString());
				FarmScreen.worldType = -1;
				break;

			// Room entry: header fields state, address, port byte, nick, stake and profit, then
			// player records until the payload ends. A record whose id is -1 carries no further
			// fields and becomes a player with blank names; it is still added, so it keeps its
			// place in the list.
			case 3:
				final byte state = packet.input().readByte();
				final String ip = packet.input().readUTF();
				final byte port = packet.input().readByte();
				final String nick = packet.input().readUTF();
				final int stake = packet.input().readInt();
				final int profit = packet.input().readInt();
				final Vector players = new Vector();
				while (packet.input().available() > 0)
				{
					final Player member = new Player();
					member.id = packet.input().readInt();
					if (member.id == -1)
					{
						member.title = "";
						member.fullName = "";
					}
					else
					{
						member.fullName = packet.input().readUTF();
						member.setShortName(member.fullName);
						member.rewards[0] = packet.input().readInt();
						member.rewards[1] = packet.input().readInt();
						member.setAvatarId(packet.input().readShort());
						member.level = packet.input().readInt();
						member.experience = packet.input().readInt();
						packet.input().readBoolean();
						member.isReady = false;
					}
					players.addElement(member);
				}
				GameCanvas.resetDialog();
				CardGame.reset();
				// Page 3 selects the card game singleton and also marks it in-room with a
				// countdown of 99; page 4 selects the Phom screen.
				switch (FarmScreen.pageIndex)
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
				screen.enterRoom(state, port, players, stake, profit, ip, nick);
				FarmScreen.worldType = -1;
				// Display mode is 0 unless the page is 4, which uses mode 1.
				Card.displayMode = 0;
				if (FarmScreen.pageIndex == 4)
				{
					Card.displayMode = 1;
				}
				break;

			// A player left: the id is removed and the host is moved to the sent position.
			case 4:
				final int playerId1 = packet.input().readInt();
				final int pos = packet.input().readInt();
				screen.removePlayer(playerId1);
				screen.setHost(pos);
				break;

			case 9:
				packet.input().readByte();
				packet.input().readByte();
				final int pos2 = packet.input().readInt();
				final String text = packet.input().readUTF();
				screen.showChat(pos2, text);
				break;

			case 22:
				packet.input().readByte();
				packet.input().readByte();
				final int pos3 = packet.input().readInt();
				final int gender = packet.input().readInt();
				final String title = packet.input().readUTF();
				screen.showMessage(pos3, gender, title);
				break;

			// The player is removed in every case; the kick dialog appears only when the removed
			// id is the local player's.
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
				// Only a ready change for the local player closes the open dialog.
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

			// Seat join: unlike the type 3 records there is no -1 check, so a full player record
			// always follows the seat byte.
			case 11:
				final Player player = new Player();
				final byte seat = packet.input().readByte();
				player.id = packet.input().readInt();
				player.fullName = packet.input().readUTF();
				player.setShortName(player.fullName);
				player.rewards[0] = packet.input().readInt();
				player.rewards[1] = packet.input().readInt();
				player.setAvatarId(packet.input().readShort());
				player.level = packet.input().readInt();
				player.experience = packet.input().readInt();
				player.isReady = false;
				screen.setPlayer(player, seat);
				break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
