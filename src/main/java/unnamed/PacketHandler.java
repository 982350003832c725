package unnamed;

import java.util.Vector;
import main.GameCanvas;

public final class PacketHandler extends MessageHandler {
	// Singleton instance that also acts as a fallback handler
	private static PacketHandler instance = new PacketHandler();

	public static void install() {
		GameMessageHandler2 handler = GameMessageHandler2.getInstance();
		if (instance == null) {
			instance = new PacketHandler();
		}
		handler.fallbackHandler = instance;
	}

	public final void handlePacket(DataSource packet) {
		try {
			switch (packet.type) {
			case 31: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				int gameId = packet.getStream().readInt();
				GameCanvas.refresh();
				CardGame.getInstance().clearBoard();
				CardGame.getInstance().showMessage(gameId, "Tới trắng");
				return;
			}
			case 7: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				byte mode = packet.getStream().readByte();
				Vector vector = new Vector();
				for (int i = 0; i < 13; i++) {
					Card card = new Card(packet.getStream().readByte());
					card.x = GameCanvas.centerX;
					card.y = GameCanvas.centerY;
					vector.addElement(card);
				}
				int gameId = packet.getStream().readInt();
				GameCanvas.refresh();
				CardGame.getInstance().dealCards(gameId, mode, vector);
				return;
			}
			case 12: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				int gameId = packet.getStream().readInt();
				int score = packet.getStream().readInt();
				boolean won = packet.getStream().readBoolean();
				CardGame.getInstance().onResult(gameId, score, won);
				return;
			}
			case 25: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				int gameId = packet.getStream().readInt();
				byte len = packet.getStream().readByte();
				byte[] buf = new byte[len];
				for (int i = 0; i < len; i++) {
					buf[i] = packet.getStream().readByte();
				}
				int value = packet.getStream().readInt();
				byte mode = packet.getStream().readByte();
				CardGame.getInstance().setBoard(gameId, buf, value, mode);
				return;
			}
			case 26: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				CardGame.getInstance().resetState();
				if (packet.getStream().available() > 0) {
					int gameId = packet.getStream().readInt();
					byte len = packet.getStream().readByte();
					byte[] buf = new byte[len];
					for (int i = 0; i < len; i++) {
						buf[i] = packet.getStream().readByte();
					}
					String text = packet.getStream().readUTF();
					CardGame.getInstance().applyUpdate(gameId, buf, text);
				}
				return;
			}
			case 27: {
				packet.getStream().readByte();
				packet.getStream().readByte();
				int gameId = packet.getStream().readInt();
				byte pile = packet.getStream().readByte();
				int card = packet.getStream().readInt();
				packet.getStream().readInt(); // unused
				CardGame.getInstance().updateSlot(gameId, pile, card);
				return;
			}
			}
			super.handlePacket(packet);
		} catch (Exception ex) {
			Exception error = ex;
			ex.printStackTrace();
		}
	}
}
