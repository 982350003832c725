package unnamed;

import java.util.Vector;

import main.GameCanvas;

// The room list ("Phòng Chờ") of a card lobby; picking a room asks for its tables (packet 2).
public final class UiManager extends ListScreen {
    private static UiManager instance;

    public static UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    private UiManager() {
        this.hints = new String[] {
            "Phòng",
            "Tình trạng",
        };
        this.centerCommand = new TextItem("Chọn", new Action() {
            public final void perform() {
                Tip room = UiManager.this.getSelectedItem();
                if (room != null) {
                    GameCanvas.showInfoDialog("Xin chờ");
                    PacketSender.getInstance().sendShortI(room.id);
                }
            }
        });
    }

    // The rooms of packet 1 (PlayerInfo entries); the list is shown.
    public final void setRoomList(Vector rooms) {
        setItems(rooms);
        show();
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    // "Thoát" leaves the lobby for the main garden.
    public final void cleanup() {
        System.gc();
        GardenScreen.setType(GardenScreen.WORLD_EDEN);
    }
}
