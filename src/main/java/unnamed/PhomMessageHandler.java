/*
 * Applies server packets for the card table to the shared PhomGameScreen. install creates one
 * handler lazily and sets it as MainMessageHandler's fallbackHandler. onPacket restores the
 * screen's pending state, reads each packet's fields in order from its input, calls the matching
 * screen method, and passes unlisted types to the base MessageHandler. Any exception thrown while
 * handling a packet is printed and not rethrown.
 */
package unnamed;

/**
 * In-game {@link unnamed.MessageHandler} that handles card table packets and
 * passes all other packet types to the base handler.
 */
public final class PhomMessageHandler extends unnamed.MessageHandler {
    /**
     * Singleton instance.
     */
    private static unnamed.PhomMessageHandler instance = null;

    public PhomMessageHandler() {
        super();
    }

    /**
     * Installs the singleton on {@link unnamed.MainMessageHandler}.
     */
    public static void install() {
        // Calling install again reuses the same handler and only reassigns fallbackHandler.
        MainMessageHandler handler = MainMessageHandler.getInstance();
        if (instance == null) {
            instance = new PhomMessageHandler();
        }
        handler.fallbackHandler = instance;
    }

    public final void onPacket(unnamed.Packet packet) {
        try {
            byte flag;
            int seat;
            // Pending screen state is restored before every packet, whatever its type.
            PhomGameScreen.getInstance().restorePending();
            switch (packet.type) {
                // Type 7: a zero flag carries an error message to show. Otherwise the rest of the
                // packet loads the table state, an info dialog appears, orderRequested is set and
                // a sort request is sent.
                case 7:
                    PhomGameScreen.getInstance().restorePending();
                    if ((flag = packet.input().readByte()) == 0) {
                        main.GameCanvas.showMessage(packet.input().readUTF());
                        break;
                    }
                    PhomGameScreen.getInstance().loadState(packet);
                    main.GameCanvas.showInfoDialog("");
                    PhomGameScreen.getInstance().orderRequested = true;
                    unnamed.PacketSender.getInstance().sendSortRequest();
                    break;
                case 71:
                    // The fields are a byte then two ints. Java evaluates arguments left to right,
                    // so the ints are read in packet order.
                    flag = packet.input().readByte();
                    PhomGameScreen.getInstance().movePlayedCard(
                            packet.input().readInt(),
                            packet.input().readInt(), flag);
                    break;
                case 72:
                    // The flag byte is read only to move past it to the seat.
                    flag = packet.input().readByte();
                    seat = packet.input().readInt();
                    PhomGameScreen.getInstance().markWinner(seat);
                    break;
                case 73:
                    PhomGameScreen.getInstance().setPlayerCards(packet);
                    break;
                case 74:
                    PhomGameScreen.getInstance().showResults(packet);
                    break;
                case 75:
                    PhomGameScreen.getInstance().applyMeld(packet);
                    break;
                case 77:
                    // A -1 flag means the packet carries a message instead of a card. Otherwise
                    // the pending button is cleared before the card is played.
                    if ((flag = packet.input().readByte()) == -1) {
                        main.GameCanvas.showMessage(packet.input().readUTF());
                        break;
                    }
                    PhomGameScreen.getInstance().pendingButton = null;
                    PhomGameScreen.getInstance().playCard(
                            packet.input().readInt(), flag);
                    break;
                case 78:
                    // For types 78 and 79, a -1 flag shows a fixed message and reads nothing more.
                    if ((flag = packet.input().readByte()) == -1) {
                        main.GameCanvas.showMessage("");
                        break;
                    }
                    PhomGameScreen.getInstance().dealCard(
                            packet.input().readInt(), flag);
                    break;
                case 79:
                    if ((flag = packet.input().readByte()) == -1) {
                        main.GameCanvas.showMessage("");
                        break;
                    }
                    PhomGameScreen.getInstance().transferCard(
                            packet.input().readInt(),
                            packet.input().readInt(), flag);
                    break;
                case 80:
                    // A zero flag carries an error string. Otherwise a seat int is followed by a
                    // byte array read through readByteArray.
                    if ((flag = packet.input().readByte()) == 0) {
                        PhomGameScreen.getInstance().restorePending();
                        main.GameCanvas.showMessage(
                                packet.input().readUTF());
                        break;
                    }
                    seat = packet.input().readInt();
                    byte[] cards = PhomGameScreen.readByteArray(packet);
                    PhomGameScreen.getInstance().applyCards(seat, cards);
                    break;
                case 82:
                    PhomGameScreen.getInstance().readHandOrder(packet);
                    break;
                case 85:
                    // startTurn receives the packet after the seat int has been read, and the
                    // dialog is reset afterwards.
                    PhomGameScreen.getInstance().startTurn(
                            packet.input().readInt(), packet);
                    main.GameCanvas.resetDialog();
                    break;
                case 86:
                    PhomGameScreen.getInstance().markLost(
                            packet.input().readInt());
                    break;
                case 87:
                    PhomGameScreen.getInstance().applyMelds(packet);
                    break;
                default:
                    // Any other type goes to MessageHandler's own handling.
                    super.onPacket(packet);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Disconnection and failed connection are ignored by this handler.
     */
    public final void onDisconnected() {
    }

    public final void onConnectFailed() {
    }
}
