/*
 * Reacts to the plot at selection[0], either acting at once (planting, harvesting, watering or
 * uprooting) or collecting entries for a context menu. The choice depends on whether the pot and
 * crop exist, whether the viewer owns the farm, and the crop's state. The remembered seed and pot
 * ids and the water mode kept on FarmScreen decide which shortcuts apply.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ShowCellMenu implements Action {
    private FarmScreen screen;

    ShowCellMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Builds the context menu for the selected plot, or runs its single action directly.
        Pot seat = this.screen.plots[this.screen.selection[0]];
        Vector items = new Vector();
        // An empty pot slot (id -1) on the player's own farm goes to buildItemMenu with the
        // remembered pot id. A true result returns without showing a menu; false falls through
        // with whatever entries it added.
        if(seat.id == -1 && this.screen.ownerId == SkyGardenMidlet.playerData.id) {
            if(this.screen.buildItemMenu(FarmScreen.getLastPotId(this.screen), items, this.screen.selection[0])) {
                return;
            }
        } else if(seat.crop.id == -1 && this.screen.ownerId == SkyGardenMidlet.playerData.id) {
            GameDataStore store;
            // With no remembered seed, the owner gets the flower, upgrade, move and store entries.
            if(FarmScreen.getLastSeedId(this.screen) == -1) {
                items.addElement(FarmScreen.getFlowerMenu(this.screen));
                items.addElement(FarmScreen.getUpgradeMenu(this.screen));
                items.addElement(FarmScreen.getMoveMenu(this.screen));
                items.addElement(FarmScreen.getStoreMenu(this.screen));
            } else {
                // A remembered seed is planted at once only while its count in the world's list is
                // above zero (the first list in Eden, the love list elsewhere). Otherwise the seed
                // is forgotten and the flower menu's action runs instead.
                if((store = GameDataStore.getInstance()).countEntriesById(FarmScreen.getLastSeedId(this.screen), FarmScreen.worldType == GardenScreen.WORLD_EDEN?store.typeZeroItems:store.loveTypeZeroItems) > 0) {
                    PacketSender.getInstance().sendPlant(FarmScreen.worldType == GardenScreen.WORLD_EDEN, this.screen.selection[0], FarmScreen.getLastSeedId(this.screen));
                    return;
                }

                FarmScreen.setLastSeedId(this.screen, -1);
                FarmScreen.getFlowerMenu(this.screen).target.perform();
                return;
            }
        } else if(seat.crop.id >= 0) {
            if(this.screen.ownerId == SkyGardenMidlet.playerData.id) {
                switch(seat.crop.state) {
                    case -52:
                        if(seat.crop.active) {
                            // In water mode, the water action runs directly instead of a menu
                            // opening.
                            if(FarmScreen.isWaterMode(this.screen)) {
                                FarmScreen.getWaterMenu(this.screen).target.perform();
                                return;
                            }

                            // The threshold is two thirds of totalTime in integer arithmetic. With
                            // totalTime 90 it is 60, so timeLeft 60 omits fertilize and timeLeft
                            // 61 offers it.
                            if(seat.crop.timeLeft <= (seat.crop.totalTime << 1) / 3) {
                                items.addElement(FarmScreen.getWaterMenu(this.screen));
                                items.addElement(FarmScreen.getUprootMenu(this.screen));
                            } else {
                                items.addElement(FarmScreen.getWaterMenu(this.screen));
                                items.addElement(FarmScreen.getFertilizeMenu(this.screen));
                                items.addElement(FarmScreen.getUprootMenu(this.screen));
                            }
                        } else if(seat.crop.timeLeft <= (seat.crop.totalTime << 1) / 3) {
                            items.addElement(FarmScreen.getUprootMenu(this.screen));
                        } else {
                            items.addElement(FarmScreen.getFertilizeMenu(this.screen));
                            items.addElement(FarmScreen.getUprootMenu(this.screen));
                        }
                        break;
                    case -51:
                        if(seat.crop.active) {
                            if(FarmScreen.isWaterMode(this.screen)) {
                                FarmScreen.getWaterMenu(this.screen).target.perform();
                                return;
                            }

                            items.addElement(FarmScreen.getWaterMenu(this.screen));
                        }

                        // Coin picking and pest entries exist here only in the Eden world, and
                        // uproot is always offered.
                        if(FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
                            items.addElement(FarmScreen.getPickCoinsMenu(this.screen));
                            items.addElement(FarmScreen.getPestMenu(this.screen));
                        }

                        items.addElement(FarmScreen.getUprootMenu(this.screen));
                        break;
                    // State -50 sends the harvest request directly and adds no entries, so no menu
                    // opens.
                    case -50:
                        PacketSender.getInstance().sendHarvest(FarmScreen.worldType == GardenScreen.WORLD_EDEN, this.screen.selection[0]);
                        break;
                    // State -49 runs the uproot action directly; any state not listed adds
                    // nothing.
                    case -49:
                        FarmScreen.getUprootMenu(this.screen).target.perform();
                }
            } else {
                // A visitor gets coin picking when the pot has coins, and pests when the crop is
                // alive and not in state -50; state -52 offers neither. The friends entry is
                // always appended.
                if(seat.crop.state != -52) {
                    if(seat.hasCoins()) {
                        items.addElement(FarmScreen.getPickCoinsMenu(this.screen));
                    }

                    if(seat.crop.alive && seat.crop.state != -50) {
                        items.addElement(FarmScreen.getPestMenu(this.screen));
                    }
                }

                items.addElement(this.screen.friendsMenu);
            }
        } else {
            // Every case the branches above do not match offers only the friends entry.
            items.addElement(this.screen.friendsMenu);
        }

        // An empty list means an action already ran or nothing applies, so no menu is opened.
        if(items.size() > 0) {
            GameCanvas.menu.showItems(items);
        }

    }
}
