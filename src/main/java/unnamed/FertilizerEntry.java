package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FertilizerEntry extends Hint{
    public FertilizerEntry(int position){
		this.kind = 4;
		this.x =  position;
		this.pet = GameDataStore.getInstance().getWorm(this.x);
		if(this.pet != null){
			this.name = this.pet.name;
		}
	}
	public final void drawCursor(Graphics g, int x, int y){
		if(this.pet != null){
			this.pet.drawCursor(g, x,y);
		}
	}

	private Pet pet;
}
