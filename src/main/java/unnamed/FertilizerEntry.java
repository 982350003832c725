package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FertilizerEntry extends Hint{
    public FertilizerEntry(int id){
		this.kind = 4;
		this.id = id;
		this.pet = GameDataStore.getInstance().getWorm(this.id);
		if(this.pet != null){
			this.title = this.pet.title;
		}
	}
	public final void drawCursor(Graphics g, int x, int y){
		if(this.pet != null){
			this.pet.drawCursor(g, x,y);
		}
	}

	private Pet pet;
}
