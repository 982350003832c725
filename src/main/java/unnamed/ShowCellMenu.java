package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ShowCellMenu implements Action {
    private GardenScreen4 screen;

    ShowCellMenu(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Builds the context menu for the selected plot, or runs its single action directly.
        TableSeat seat = (TableSeat)this.screen.plots[this.screen.selection[0]];
        Vector items = new Vector();
        if(seat.id == -1 && this.screen.ownerId == SkyGardenMidlet.playerData.id) {
            if(this.screen.buildItemMenu(GardenScreen4.getWaterId(this.screen), items, this.screen.selection[0])) {
                return;
            }
        } else if(seat.bet.id == -1 && this.screen.ownerId == SkyGardenMidlet.playerData.id) {
            GameDataStore store;
            if(GardenScreen4.getFertilizeId(this.screen) == -1) {
                items.addElement(GardenScreen4.getNpMenu(this.screen));
                items.addElement(GardenScreen4.getSellMenu(this.screen));
                items.addElement(GardenScreen4.getBuyMenu(this.screen));
                items.addElement(GardenScreen4.getStoreMenu(this.screen));
            } else {
                if((store = GameDataStore.getInstance()).countEntriesById(GardenScreen4.getFertilizeId(this.screen), GardenScreen4.worldType == 0?store.typeZeroItems:store.loveTypeZeroItems) > 0) {
                    PacketSender.getInstance().sendFlagPairE(GardenScreen4.worldType == 0, this.screen.selection[0], GardenScreen4.getFertilizeId(this.screen));
                    return;
                }

                GardenScreen4.resetFertilizeId(this.screen, -1);
                GardenScreen4.getNpMenu(this.screen).target.perform();
                return;
            }
        } else if(seat.bet.id >= 0) {
            if(this.screen.ownerId == SkyGardenMidlet.playerData.id) {
                switch(seat.bet.state) {
                    case -52:
                        if(seat.bet.active) {
                            if(GardenScreen4.isBusy(this.screen)) {
                                GardenScreen4.getWaterMenu(this.screen).target.perform();
                                return;
                            }

                            if(seat.bet.timeLeft <= (seat.bet.totalTime << 1) / 3) {
                                items.addElement(GardenScreen4.getWaterMenu(this.screen));
                                items.addElement(GardenScreen4.getTillMenu(this.screen));
                            } else {
                                items.addElement(GardenScreen4.getWaterMenu(this.screen));
                                items.addElement(GardenScreen4.getFertilizeMenu(this.screen));
                                items.addElement(GardenScreen4.getTillMenu(this.screen));
                            }
                        } else if(seat.bet.timeLeft <= (seat.bet.totalTime << 1) / 3) {
                            items.addElement(GardenScreen4.getTillMenu(this.screen));
                        } else {
                            items.addElement(GardenScreen4.getFertilizeMenu(this.screen));
                            items.addElement(GardenScreen4.getTillMenu(this.screen));
                        }
                        break;
                    case -51:
                        if(seat.bet.active) {
                            if(GardenScreen4.isBusy(this.screen)) {
                                GardenScreen4.getWaterMenu(this.screen).target.perform();
                                return;
                            }

                            items.addElement(GardenScreen4.getWaterMenu(this.screen));
                        }

                        if(GardenScreen4.worldType == 0) {
                            items.addElement(GardenScreen4.getLoanMenu(this.screen));
                            items.addElement(GardenScreen4.getPestMenu(this.screen));
                        }

                        items.addElement(GardenScreen4.getTillMenu(this.screen));
                        break;
                    case -50:
                        PacketSender.getInstance().sendBoolAndShort(GardenScreen4.worldType == 0, this.screen.selection[0]);
                        break;
                    case -49:
                        GardenScreen4.getTillMenu(this.screen).target.perform();
                }
            } else {
                if(seat.bet.state != -52) {
                    if(seat.hasBet()) {
                        items.addElement(GardenScreen4.getLoanMenu(this.screen));
                    }

                    if(seat.bet.alive && seat.bet.state != -50) {
                        items.addElement(GardenScreen4.getPestMenu(this.screen));
                    }
                }

                items.addElement(this.screen.specialMenu);
            }
        } else {
            items.addElement(this.screen.specialMenu);
        }

        if(items.size() > 0) {
            GameCanvas.menu.showItems(items);
        }

    }
}
