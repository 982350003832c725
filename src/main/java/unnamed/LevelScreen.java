package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import key.MrAn;

/**
* Level screen: slots placed in lanes fire at units moving along those lanes
*/
public final class LevelScreen extends GardenScreen {

	private static LevelScreen instance = null;
	
	/**
	 * @return the shared LevelScreen instance
	 */
	public static LevelScreen getInstance() {
		// Created on the first call, but the public constructor can still make separate instances.
		if (instance == null) {
			instance = new LevelScreen();
		}
		return instance;
	}
	
	/**
	 * Horizontal scroll offset
	 */
    public int scrollX;
    /**
     * Scroll offset the view eases to
     */
    private int scrollTargetX;
    /**
     * Maximum scroll offset
     */
    private int maxScrollX;
    /**
     * Scroll velocity
     */
    private int scrollVelocity;
    /**
     * Scroll acceleration
     */
    private int scrollAccel;
    
    /**
     * Number of columns
     */
    private int columns = 4;
    /**
     * Player slots
     */
    private Pot[] slots;
    /**
     * Copies drawn in place of emptied slots
     */
    private Pot[] shadowSlots;
    /**
     * Number of slots
     */
    private int slotCount;
    
    /**
     * Enemy units
     */
    private Monster[] units;
    /**
     * Number of units
     */
    private int unitCount;
    
    /**
     * Active projectiles
     */
    private Vector projectiles = new Vector();
    /**
     * Reward items
     */
    private Vector rewards = new Vector();
    
    /**
     * Level completed flag
     */
    boolean finished = false;
    /**
     * Result shown flag
     */
    private boolean resultShown = false;
    /**
     * Level ready flag
     */
    private boolean ready = false;
    /**
     * Level won flag
     */
    private boolean won;
    
    /**
     * Exit button
     */
    private TextItem menuButton;
    /**
     * Frames drawn before the exit button is offered
     */
    private int idleTicks = 0;
    
    /**
     * Lane limit X coordinate
     */
    private int lineLimit;
    /**
     * Floor number
     */
    private byte floor;
    
    /**
     * Column spacing
     */
    public static int cellSize = 30;
    /**
     * Passed to new projectiles
     */
    public static int shotPower = 4;
    /**
     * Unit movement speed
     */
    public static int speed = 1;
    /**
     * Passed to slot updates
     */
    private static int slotStep = 60;
    /**
     * Passed to unit updates
     */
    private static int unitStep = 30;
    
    /**
     * Exit to menu action
     */
    private Action exitAction = new ReturnToGuardAction(this);
    
    /**
     * Read units from data source
     */
    private static Monster[] readUnits(Packet packet) throws IOException {
        // A short count comes first, then one short id per unit. A negative count makes the array
        // allocation throw.
        short count = packet.input().readShort();
        Monster[] m = new Monster[count];
        for (int i = 0; i < count; i++) {
        	m[i] = new Monster(packet.input().readShort());
        }
        return m;
    }
    
    /**
     * Load level state
     */
    public final void load(Packet packet) {
    	// The read order must match the packet: floor byte, units, slots, won flag, second unit
    	// list, second slot list, then reward items.
    	try {
    		int laneSpacing, perLane, b;
	        floor = packet.input().readByte();
	        //-- Read data
	        units = readUnits(packet);
	        unitCount = units.length;
	        slots = MainMessageHandler.readSeats(packet);
	        slotCount = slots.length;
	        shadowSlots = new Pot[slotCount];
	        //-- Setup seats
	        int k;
	        for (k=0; k<slotCount; k++) {
	        	// A slot with no crop, crop id -1, or stat2 <= 0 is emptied (id -1) and drawn as
	        	// its shadow. A crop with stat2 <= 0 survives in the shadow as a dead crop.
	        	if (slots[k].crop == null || slots[k].crop.id == -1 || slots[k].crop.stat2 <= 0) {
	        		shadowSlots[k] = new Pot(slots[k].id);
	        		if (slots[k].crop != null && slots[k].crop.id != -1 && slots[k].crop.stat2 <= 0) {
	        			shadowSlots[k].crop = new Crop(slots[k].crop.id);
	        			shadowSlots[k].crop.state = -51;
	        			shadowSlots[k].crop.alive = false;
	        		}
	        		slots[k].id = -1;
	        	} else {
	        		// Occupied slots get a shadow with id -1, which drawContent never draws.
	        		shadowSlots[k] = new Pot(-1);
	        	}
	        }
	        won = packet.input().readBoolean();
	        // Pairs by index with units. A non-negative id here hides the unit at that index, so
	        // this list must be no longer than units.
	        Monster[] tmp = LevelScreen.readUnits(packet);
	        for (k = 0; k < tmp.length; k++) {
	        	if (tmp[k].id >= 0) {
	        		units[k].hidden = true;
	        	}
	        }
            //--
            Pot[] tmp2 = MainMessageHandler.readSeats(packet);
            // Pairs by index with slots. A crop with id >= 0 here makes the matching slot
            // immortal.
            for (k = 0; k < tmp2.length; k++) {
            	if (tmp2[k].crop != null && tmp2[k].crop.id >= 0) {
            		slots[k].isImmortal = true;
            	}
            }
            rewards.removeAllElements();
            rewards = MainMessageHandler.readItems(packet);       	
        	//--
	        int index = 0;
	        // Lanes are spaced by the first tree frame's height plus 10.
	        laneSpacing = Assets.instance.treeFrames[0].getHeight() + 10;
	        // Column-major layout: k steps along x by cellSize and b picks the lane, so index %
	        // columns is the lane used in updateAll. With 10 slots and 4 columns, only 8 are
	        // placed.
	        perLane = slotCount/columns;
	        for (k=0; k<perLane; k++) {
	        	for (b=0; b<columns; b++) {
	        		if (index > slotCount) return;
	        		slots[index].posX = 20+k*cellSize;
	        		slots[index].posY = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - 10 - b*laneSpacing;
	        		shadowSlots[index].posX = slots[index].posX;
	        		shadowSlots[index].posY = slots[index].posY;
	        		index++;
	        	}
	        }
	        //--
	        index = 0;
	        perLane = unitCount/columns; //-- Rows for units
	        // Units start 11 cells right of the slot origin: 20 + 11 * 30 = 350 with the default
	        // cellSize. Projectiles are also cut off at this x.
	        lineLimit = 20+11*cellSize;
	        for (k=0; k<perLane; k++) {
	        	for (b=0; b<columns; b++) {
	        		if (index > unitCount) break;
	        		units[index].screenX = lineLimit+k*cellSize;
	        		units[index].screenY = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - 10 - b*laneSpacing;
	        		index++;
	        	}
	        }
	        //--
			ready = false;
			finished = false;
			// ready is raised only after leftover projectiles are cleared.
			projectiles.removeAllElements();
			ready = true;
			//--
	        resultShown = false;
	        idleTicks = 0;
	    	// The exit button stays hidden until drawContent has counted 200 frames.
	    	rightCommand = null;
	    	//--
	    	main.GameCanvas.resetDialog();
    	}catch(Throwable e){
    		// Rethrows the original throwable, checked or not, without wrapping it.
    		throw rethrow(e);
    	}
    }
	
    /** Creates a new instance of LevelScreen */
    public LevelScreen() {
        super(WORLD_GUARD);
        //--
        maxScrollX = main.GameCanvas.screenWidth;
        //--
        menuButton = new TextItem("Tho\u00e1t", new LevelEndAction(this));
    }
    
    @Override
    protected final void drawGroundTiles(Graphics g) {
    	int k, tileY, cellW;
    	cellW = GardenScreen.backgroundCache.getHeight();
        // If the cached background would run past the screen bottom, the tiles are pinned above
        // the bottom. Otherwise they follow the scroll offset.
        if (cellW + this.groundTileHeight - GardenScreen.scrollOffset > main.GameCanvas.screenHeight) {
            tileY = main.GameCanvas.screenHeight - cellW - this.groundTileHeight;
        } else {
            tileY = -GardenScreen.scrollOffset;
        }
        k=0;
        // The tile row is repeated across the full screen width.
        for (; k < main.GameCanvas.screenWidth; k+=this.groundTileWidth) {
        	g.drawImage(Assets.backgroundImage, k, tileY, 0);
        }
    }
    
    /**
    * Draw top bar with the level number
    */
    protected final void drawHud(Graphics g) {
    	super.drawHud(g);
        //-- Level string
        BitmapFont.drawShadowText(g, new StringBuffer("T\u1ea7ng ").append(floor).append("/5").toString(),
        								main.GameCanvas.centerX, 10, 16776960, 0, 3);
        GuardScreen.getInstance();
        GuardScreen.paintCounters(g);
    }

    /**
    * Render level content with units and slots
    */
    public final void drawContent(Graphics g) {
    	/************************* Horizontal scroll ****************************/
        if (scrollX != scrollTargetX) {
            // Fixed-point easing. Twice the remaining distance accumulates, only whole sixteenths
            // move scrollX, and the low 4 bits carry to the next frame. Example: 80 px away adds
            // 160 and moves 10 px.
            scrollVelocity = (scrollTargetX - scrollX) << 1;
            scrollAccel += scrollVelocity;
            scrollX += scrollAccel >> 4;
            scrollAccel &= 15;
            //--
            if (scrollX > maxScrollX) scrollTargetX = scrollX = maxScrollX;
            if (scrollX < 0) scrollX = scrollTargetX = 0;
        }
        // Everything drawn after this is shifted by the scroll offset.
        g.translate(-scrollX, 0);
        drawGround(g, main.GameCanvas.screenHeight - GardenScreen.backgroundCache.getHeight() + tileHeight, 6, maxScrollX, scrollX);
        /************************* End Horizontal scroll ****************************/
        
        
    	if (slots == null) {
    		return;
    	}
    	//-- Render seats and their shadows
    	int i;
    	// Drawn from last to first, so lower indices paint over higher ones. A shadow paints over
    	// its own slot.
    	for (i=slotCount-1; i>=0; --i) {
    		if (slots[i].id >= 0) {
    			slots[i].draw(g);
    		}
    		if (shadowSlots[i].id >= 0) {
				shadowSlots[i].draw(g);
			}
    	}
    	//-- Render units
    	for (i=unitCount-1; i>=0; --i) {
    		units[i].render(g);
    	}
    	//-- Render projectiles
    	if (projectiles.size() > 0) {
        	for (i = 0; i < projectiles.size(); i++) {
        		Projectile effect = (Projectile) projectiles.elementAt(i);
        		effect.draw(g);
        	}
        }
        //-- Offer the exit button after 200 frames
    	if (idleTicks <= 200) {
    		idleTicks++;
			if (idleTicks >= 200) {
				rightCommand = menuButton;
			}
    	}
    }
    
    /**
    * Update level state and check level completion conditions
    */
    public final void updateAll() {
    	int i, j;
    	for (i=slotCount-1; i>=0; --i) {
    		if (slots[i].id >= 0) {
    			slots[i].update(slotStep);
    		}
    	}
    	//-- Update units
    	boolean complete, hasDamaged;
	    // The attack line is at 20 + 6 * cellSize (200 by default). Only units at or left of it
	    // can strike.
	    int l = 20+6*cellSize;
	    for (i=unitCount-1; i>=0; --i) {
	    	if (units[i].id >= 0) {
	    		// hasFinished is called for every unit with id >= 0 each frame, whether or not it
	    		// is in range.
	    		complete = units[i].hasFinished(unitStep);
	        	if (units[i].screenX <= l && !units[i].dead && (!units[i].isActive() || complete)) {
	    			//-- Hit the first reachable slot in the same lane
	        		hasDamaged = false;
	        		//--
	        		for (j=0; j < slotCount; j++) {
		        		// The target is the first live, not knocked-out slot in the same lane
		        		// (index % columns) whose x is at or right of the unit.
		        		if (slots[j].id >= 0 && units[i].screenX <= slots[j].posX && (i % columns) == (j % columns) && !slots[j].isKnockedOut) {
		        			slots[j].applyDamage(units[i].info != null ? units[i].info.power : 0);
		        			// A surviving slot keeps the unit active, which holds it in place. A
		        			// knocked-out slot releases every unit in that lane to walk again.
		        			if (!slots[j].isKnockedOut) {
		        				units[i].setActive(true);
		        			} else {
		        				for (int k=0; k < unitCount; k++) {
				        			if ((k % columns) == (i % columns)) {
				        				units[k].setActive(false);
				        			}
				    			} //-- End for
		        			}
		        			hasDamaged = true;
		        			break;
		        		}
		        	} //-- End for
	        		// With no target, the unit is released to keep walking.
	        		if (!hasDamaged) {
	        			units[i].setActive(false);
	        		}
	    		}
	    	}
	    } //-- End for
    		
    	// Once finished, the result dialog is shown only once, and all level logic below is
    	// skipped.
    	if (finished) {
    		if (!resultShown) {
    			// The outcome comes from the won flag read in load, not from how lanes ended.
    			if (won) {
    				main.GameCanvas.showDialogWithOptions("Chi\u1ebfn th\u1eafng!!! \n B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c", exitAction, rewards);
    			} else {
    				main.GameCanvas.showOkDialog("Ti\u1ebfc qu\u00e1!!! \n B\u1ea1n thua m\u1ea5t r\u1ed3i", exitAction);
    			}
    			resultShown = true;
    		}
    		super.updateAll();
    		return;
    	}
    	if (!ready) {
    		super.updateAll();
    		return;
    	}
    	
    	//-- Projectile interaction
    	if (projectiles.size() > 0) {
			Projectile projectile;
    		// After a removal, i steps back so the next projectile is not skipped.
    		for (i = 0; i < projectiles.size(); i++) {
				projectile = (Projectile) projectiles.elementAt(i);
				//--
				if (!projectile.finished) {
					for (j = 0; j < unitCount; j++) {
						//-- Check collision
						if (units[j].id >= 0 && (j % columns) == projectile.frame && projectile.kind == units[j].stoneKind
							&& projectile.x >= units[j].screenX && !units[j].dead) {
							//-- Attack unit
							units[j].takeDamage(projectile.damage);
							projectile.start(true);
							break;
						}
					}
					// Projectiles that pass lineLimit are ended without a hit.
					if (projectile.x > lineLimit) { //-- Projectile has passed the lane limit
						projectile.start(false);
					}
				}
				// update runs even for finished projectiles, so they can reach isDone and be
				// removed.
				projectile.update();
				//--
				if (projectile.isDone()) {
					projectiles.removeElementAt(i);
					i--;
				}
    		}
    		projectile = null;
    	}
    	
    	/*************************** Process Logic ****************************/
    	//-- Ready slots fire at a matching unit in their lane
    	for (i=0; i<slotCount; ++i) {
			// In load, slots without a crop were set to id -1, so crop is set here. Each ready
			// slot fires at most once per frame.
			if (slots[i].id != -1 && slots[i].ready) {
				for (j=0; j<unitCount; j++) {
					if (units[j].id != -1 && (i % columns) == (j % columns)) {
						if (units[j].stoneKind == slots[i].crop.stat1 && units[j].screenX < lineLimit && !units[j].dead) {
							// The shot starts up to 30 pixels above the slot.
							projectiles.addElement(new Projectile(slots[i].crop.stat1, slots[i].posX, slots[i].posY-GameUtil.randomRange(0, 30), 1, shotPower, slots[i].crop.stat4, i%columns));
							// Clearing ready stops this slot from firing again until it is
							// re-armed.
							slots[i].ready = false;
							slots[i].index = 0;
							break;
						}
					}
				}
			}
    	}
    	
        //-- Move units
        for (i=unitCount-1; i>=0; --i) {
        	// Only live units that are not held by a slot move, by speed pixels per frame.
        	if (units[i].id >= 0 && !units[i].isActive() && !units[i].dead) {
        		units[i].screenX -= speed;
        	}
        }
        
        //-- A lane counts when it is empty or one of its units is past x < 0; the level ends when all lanes count
    	if (finished) {
    		super.updateAll();
    		return;
    	}
        int b, rowUnits, passed = 0;
        for (i=0; i<columns; i++) {
        	b = 0;
        	rowUnits = 0;
        	for (j=0; j<unitCount; j++) {
        		if (units[j].id >= 0 && i == (j % columns)) {
        			rowUnits++;
        		}
        	}
        	// b is 0 here, so a lane counts when it has no units with id >= 0.
        	if (rowUnits <= b) {
        		passed++;
        	}
        	b = 0;
        	// A lane also counts once any of its units is left of x = 0. An empty lane cannot
        	// count twice, because this loop finds none.
        	for (j=0; j<unitCount; j++) {
        		if (units[j].id >= 0 && units[j].screenX < b && i == (j % columns)) {
        			//-- Unit has moved past the end
        			passed++;
        			break;
        		}
        	}
        } //-- End for

    	// Every lane must count. With 4 columns, passed must reach 4.
    	if (passed >= columns) {
        	finished = true;
        }
    	/*************************** End Process Logic ****************************/
    	super.updateAll();
    }
    
    /**
    * Handle player input for scrolling
    */
    public final void handleInput() {
    	int i;
    	if (((MrAn)main.GameCanvas.instance).hasPointerEvents() && main.GameCanvas.pointerTrails.size() > 0) {
            // Dragging left scrolls right. Moving the press point means each frame adds only the
            // new drag.
            i = -main.GameCanvas.pointerX+main.GameCanvas.pointerPressX;
            scrollTargetX += i;
            main.GameCanvas.pointerPressX = main.GameCanvas.pointerX; //-- the next frame scrolls by the drag since this one
        }
    	// Keys 4 and 6 move the target 30 px, one key per frame, and the key is consumed.
    	if (main.GameCanvas.pressedKeys[4]) {
            main.GameCanvas.pressedKeys[4] = false;
            scrollTargetX -= 30;
        } else if (main.GameCanvas.pressedKeys[6]) {
            main.GameCanvas.pressedKeys[6] = false;
            scrollTargetX += 30;
        }
        super.handleInput();
    }

    /**
     * Rethrows any throwable unchanged without wrapping it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The return
        // type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
