/*
 * Decodes card-game packets of types 31, 7, 12, 25, 26 and 27 and passes the values to the
 * CardGame singleton; other types go to the base MessageHandler. Each handled packet begins with
 * two bytes that are read and discarded. install sets this singleton as the main handler's
 * fallbackHandler. Any exception while reading is printed and the rest of the packet is dropped.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

public final class TienLenMessageHandler extends MessageHandler {
	// Singleton instance that also acts as a fallback handler
	private static TienLenMessageHandler instance = new TienLenMessageHandler();

	/**
	 * Re-creates the instance only if it is null; the static field already holds one.
	 */
	public static void install() {
		MainMessageHandler handler = MainMessageHandler.getInstance();
		if (instance == null) {
			instance = new TienLenMessageHandler();
		}
		handler.fallbackHandler = instance;
	}

	public final void onPacket(Packet packet) {
		try {
			switch (packet.type) {
			case 31: {
				packet.input().readByte();
				packet.input().readByte();
				int gameId = packet.input().readInt();
				// The wait state ends before the board changes.
				GameCanvas.endWait();
				CardGame.getInstance().clearBoard();
				CardGame.getInstance().showMessage(gameId, "Tới trắng");
				return;
			}
			case 7: {
				packet.input().readByte();
				packet.input().readByte();
				byte mode = packet.input().readByte();
				Vector vector = new Vector();
				// Exactly 13 card bytes follow, and each card starts at the screen centre; the
				// game id comes after the cards.
				for (int i = 0; i < 13; i++) {
					Card card = new Card(packet.input().readByte());
					card.x = GameCanvas.centerX;
					card.y = GameCanvas.centerY;
					vector.addElement(card);
				}
				int gameId = packet.input().readInt();
				GameCanvas.endWait();
				CardGame.getInstance().dealCards(gameId, mode, vector);
				return;
			}
			case 12: {
				packet.input().readByte();
				packet.input().readByte();
				int gameId = packet.input().readInt();
				int score = packet.input().readInt();
				boolean won = packet.input().readBoolean();
				CardGame.getInstance().onPass(gameId, score, won);
				return;
			}
			case 25: {
				packet.input().readByte();
				packet.input().readByte();
				int gameId = packet.input().readInt();
				// The length is a signed byte, so at most 127 card bytes fit; a negative value
				// makes the array allocation throw, and the catch below prints it.
				byte len = packet.input().readByte();
				byte[] buf = new byte[len];
				for (int i = 0; i < len; i++) {
					buf[i] = packet.input().readByte();
				}
				int value = packet.input().readInt();
				byte mode = packet.input().readByte();
				CardGame.getInstance().setBoard(gameId, buf, value, mode);
				return;
			}
			case 26: {
				packet.input().readByte();
				packet.input().readByte();
				CardGame.getInstance().endGame();
				// endGame runs first; a hand is revealed only if bytes remain after the two header
				// bytes.
				if (packet.input().available() > 0) {
					int gameId = packet.input().readInt();
					byte len = packet.input().readByte();
					byte[] buf = new byte[len];
					for (int i = 0; i < len; i++) {
						buf[i] = packet.input().readByte();
					}
					String text = packet.input().readUTF();
					CardGame.getInstance().revealHand(gameId, buf, text);
				}
				return;
			}
			case 27: {
				packet.input().readByte();
				packet.input().readByte();
				int gameId = packet.input().readInt();
				byte pile = packet.input().readByte();
				int card = packet.input().readInt();
				packet.input().readInt(); // unused
				CardGame.getInstance().setPlace(gameId, pile, card);
				return;
			}
			}
			// Reached only for packet types this switch does not handle.
			super.onPacket(packet);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
