/*
 * Ambient screen particles whose look and motion come from one static mode: mode 0 draws from
 * leafSheet, mode 1 from petalSheet and mode 2 from birdSheet. spawnParticles sets the mode and
 * refills Screen.particles, and every particle's constructor, draw and update read that shared
 * mode. Mode 0 particles also share a static pause cycle, so they all stop and start together.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Particle
{
  private int frame;
  private int frameWidth;
  private int frameHeight;
  private int lifetime;
  private int x;
  private int y;
  private int dx;
  private int dy;
  private boolean swayRight;
  /**
   * Pause flag and timings are static, so the whole mode-0 set enters and leaves a pause at once.
   */
  private static boolean paused;
  /**
   * Must be set before any Particle is built, because the constructor chooses sizes and positions
   * from it.
   */
  private static byte mode;
  private static int pauseInterval;
  private static int pauseLength;
  
  public Particle()
  {
    // Mode 1 keeps these 4x4 frames and uses lifetime 3 only as the bound for a random starting
    // frame; mode 0 overrides them with 9x6 frames and a bound of 4.
    this.frame = 0;
    this.frameWidth = 4;
    this.frameHeight = 4;
    this.lifetime = 3;
    if (mode == 0) {
      this.frame = 0;
      this.frameWidth = 9;
      this.frameHeight = 6;
      this.lifetime = 4;
    }
    else if (mode == 2) {
      // Mode 2 starts at a random on-screen point with no vertical motion, on frame 2 of 9x8
      // cells, and lifetime from randomInt(300) sets when it becomes active.
      this.x = GameUtil.randomRange(0, GameCanvas.screenWidth);
      this.y = GameUtil.randomRange(0, GameCanvas.screenHeight);
      this.dx = GameUtil.randomRange(-3, 4);
      this.dy = 0;
      this.frame = 2;
      this.frameWidth = 9;
      this.frameHeight = 8;
      this.lifetime = GameUtil.randomInt(300);
      return;
    }
    this.x = GameUtil.randomRange(0, GameCanvas.screenWidth);
    // Modes 0 and 1 may start slightly above the top edge, so they drift into view.
    this.y = GameUtil.randomRange(-10, GameCanvas.screenHeight);
    this.dx = GameUtil.randomRange(-3, 4);
    this.dy = GameUtil.randomRange(1, 3);
    this.swayRight = false;
    if (this.dx > 0) { this.swayRight = true;
    }
    this.frame = GameUtil.randomRange(0, this.lifetime);
  }
  

  public static void spawnParticles(boolean petalMode)
  {
    mode = (byte)(petalMode ? 1 : 0);
    Screen.particles.removeAllElements();
    
    // Garden screen type 2 overrides the requested mode with ten mode-2 particles.
    if (GardenScreen.screenType == 2) {
      mode = 2;
      for (int i = 0; i < 10; i++) {
        Screen.particles.addElement(new Particle());
      }
      return;
    }
    // Leaves get 30 particles plus freshly rolled pause timings; petals get 50.
    if ((!petalMode) && (mode != 2)) {
      pauseInterval = GameUtil.randomRange(300, 1000);
      pauseLength = GameUtil.randomRange(300, 1000);
      paused = false;
      for (int i = 0; i < 30; i++)
        Screen.particles.addElement(new Particle());
    } else {
      for (int i = 0; i < 50; i++)
        Screen.particles.addElement(new Particle());
    }
  }
  
  public final void draw(Graphics g) {
    // Each sheet is a vertical strip of frames, so the source row is frame * frameHeight. A
    // missing sheet draws nothing, and mode 2 stays hidden while its lifetime is not positive.
    switch (mode) {
    case 0: 
      if (Assets.leafSheet == null) return;
      g.drawRegion(Assets.leafSheet, 0, this.frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, this.x, this.y, 0);
      break;
    case 1: 
      if (Assets.petalSheet == null) return;
      g.drawRegion(Assets.petalSheet, 0, this.frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, this.x, this.y, 0);
      break;
    case 2: 
      if ((Assets.birdSheet == null) || (this.lifetime <= 0)) return;
      g.drawRegion(Assets.birdSheet, 0, this.frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, this.x, this.y, 0);
    }
    
  }
  
  public final void update()
  {
    switch (mode) {
    case 0: 
      // A pause ends on a frame count divisible by pauseInterval and rerolls both timings; a new
      // pause begins on a frame count divisible by pauseLength.
      if ((paused) && (GameCanvas.frameCount % pauseInterval == 0)) {
        paused = false;
        pauseInterval = GameUtil.randomRange(500, 1000);
        pauseLength = GameUtil.randomRange(1000, 8000);
      }
      if ((!paused) && (GameCanvas.frameCount % pauseLength == 0)) { paused = true;
      }
      // while paused, only particles still inside the visible area keep moving
      if ((!paused) || ((paused) && (
      
        (this.y < GameCanvas.screenHeight) && (this.y >= -GardenScreen.scrollOffset)))) {
        // The frame advances every second game frame and wraps from 3 back to 0.
        if (GameCanvas.frameCount % 2 == 0) this.frame += 1;
        if (this.frame >= 4) { this.frame = 0;
        }
        this.x += this.dx;
        this.y += this.dy;
        // dx swings by one per move between -3 and 3, so moving right from dx 1 goes 2, 3, then
        // turns back to 2, 1, 0 and onward.
        if (this.swayRight) this.dx += 1; else
          this.dx -= 1;
        if (this.dx >= 3) { this.swayRight = false;
        }
        if (this.dx <= -3) { this.swayRight = true;
        }
        // Reaching the bottom respawns the particle between one and a half screen heights above
        // the top, at a random x.
        if (this.y >= GameCanvas.screenHeight) {
          this.y = GameUtil.randomRange(-GameCanvas.screenHeight, -GameCanvas.screenHeight / 2);
          this.x = GameUtil.randomRange(0, GameCanvas.screenWidth);
        }
      }
      break;
    case 1: 
      // Petals fall every frame but sway only on every third frame, and they have no shared pause.
      if (this.y < GameCanvas.screenHeight) {
        this.y += this.dy;
        if (GameCanvas.frameCount % 3 == 0) {
          this.x += this.dx;
          if (this.swayRight) this.dx += 1; else
            this.dx -= 1;
          if (this.dx >= 3) { this.swayRight = false;
          }
          if (this.dx <= -3) { this.swayRight = true;
          }
        }
        if (this.y >= GameCanvas.screenHeight) {
          this.y = GameUtil.randomRange(-GameCanvas.screenHeight, -GameCanvas.screenHeight / 2);
          this.x = GameUtil.randomRange(0, GameCanvas.screenWidth);
        }
      }
      break;
    case 2: 
      // While lifetime is positive the particle rises one pixel per frame and dy counts down its
      // age. At dy -7 and -14 the frame steps down from 2 to 0, and at -21 it respawns at a random
      // point with frame 2 and a new lifetime.
      if (this.lifetime > 0) {
        if (GameCanvas.frameCount % 3 == 0) {
          this.x += this.dx;
          if (this.swayRight) this.dx += 1; else
            this.dx -= 1;
          if (this.dx >= 3) { this.swayRight = false;
          }
          if (this.dx <= -3) { this.swayRight = true;
          }
        }
        this.y -= 1;
        this.dy -= 1;
        if ((this.dy % 7 == 0) && (this.frame > 0)) this.frame -= 1;
        if (this.dy <= -21) {
          this.x = GameUtil.randomRange(0, GameCanvas.screenWidth);
          this.y = GameUtil.randomRange(0, GameCanvas.screenHeight);
          this.frame = 2;
          this.dy = 0;
          this.lifetime = GameUtil.randomInt(300);
        }
      } else {
        // A non-positive lifetime counts up once per frame until the particle becomes active.
        this.lifetime += 1;
      }
    }
  }
}
