package unnamed;

import java.util.Vector;

import main.GameCanvas;

// The room list ("Phòng Chờ") of a card lobby; picking a room asks for its tables (packet 2).
public final class RoomListScreen extends ListScreen {
    private static RoomListScreen instance;

    /**
     * There is one shared instance, made on first use; the constructor is private.
     */
    public static RoomListScreen getInstance() {
        if (instance == null) {
            instance = new RoomListScreen();
        }
        return instance;
    }

    private RoomListScreen() {
        this.columnHeaders = new String[] {
            "Phòng",
            "Tình trạng",
        };
        this.centerCommand = new TextItem("Chọn", new Action() {
            // Does nothing with no room selected. Otherwise it waits for the table list of the
            // room's id.
            public final void perform() {
                Tip room = RoomListScreen.this.getSelectedItem();
                if (room != null) {
                    GameCanvas.showInfoDialog("Xin chờ");
                    PacketSender.getInstance().sendTableListRequest(room.id);
                }
            }
        });
    }

    // The rooms of packet 1 (RoomInfo entries); the list is shown.
    public final void setRoomList(Vector rooms) {
        // The items are set before show, so the first frame already lists them.
        setItems(rooms);
        show();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    // "Thoát" leaves the lobby for the main garden.
    public final void cleanup() {
        // Collects garbage before switching the garden type.
        System.gc();
        GardenScreen.setType(GardenScreen.WORLD_EDEN);
    }
}
