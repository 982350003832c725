/*
 * Keeps the game's item catalogs, the player's inventories split by item kind, the server list,
 * event music and large images, and caches each in the record store under a key ending in "129".
 * Catalog sync starts in saveItemTypes: each type whose stored header is missing or whose spacing
 * differs is requested from the server and counted in pendingDownloads, and the other types are
 * read from their cached records. Each list save method later stores the downloaded list,
 * decrements the same counter and calls notifyWhenIdle, which asks for the garden once the count
 * is exactly zero. Large images work the same way: loadBigImages counts missing images,
 * saveBigImage decrements the counter, and notifyImagesReady asks for catalog versions at zero.
 * Inventory vectors are filled by the sort methods from a flat list, then kept current one change
 * at a time by addItem and addGuardItem.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * Shared store for item data. Most callers reach it through getInstance, and all catalog and
 * inventory state hangs off that one object.
 */
final public class GameDataStore
{
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static  GameDataStore instance = new GameDataStore();
	public static GameDataStore getInstance() { return instance; }
	
	/**
	 * Inventory, guard and server vectors start empty, but every catalog list starts null. Each
	 * loadX method reads its record only while its field is null, so null here means "not loaded
	 * yet".
	 */
	public GameDataStore()
	{
		typeTenItems = new Vector();
		loveTypeOneItems = new Vector();
		loveTypeZeroItems = new Vector();
		loveTypeTwoItems = new Vector();
		loveTypeThreeItems = new Vector();
		loveTypeFiveItems = new Vector();
		friendList = null;
		reservedP = null;
		reservedQ = null;
		rankingList = null;
		reservedS = null;
		animals = null;
		toys = null;
		pots = null;
		flowers = null;
		fertilizers = null;
		worms = null;
		specialItems = null;
		avatars = null;
		eggs = null;
		gifts = null;
		guardTypeOneItems = new Vector();
		guardTypeZeroItems = new Vector();
		servers = new Vector();
		forumUrl = null;
	}
	
	/**
	 * Reads a short count, then title, host and id for each server, and appends them to servers
	 * without clearing it first. Returns false if the record is absent or a read fails; entries
	 * read before a failure stay in servers.
	 */
	public final boolean loadServerList()
	{
		byte[] record;
		if( (record = GameUtil.loadRecord( "sg_serverList129")) == null )
		{
			return false;
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try
		{
			short entries = dataInputStream.readShort();
			for(int i = 0; i < entries; ++i)
			{
				ServerEntry server = new ServerEntry();
				server.title = dataInputStream.readUTF();
				server.host = dataInputStream.readUTF();
				server.id = dataInputStream.readInt();
				servers.addElement(server);
			}
			return true;
		}
		catch(Exception exception)
		{
			return false;
		}
	}
	
	/**
	 * Writes the same layout that loadServerList reads. writeShort keeps only the low 16 bits of
	 * the size, and on any exception the stack trace is printed and the record is not saved.
	 */
	public final void saveServerList()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries = servers.size();
			dataOutputStream.writeShort(entries);
			for(int i = 0; i < entries; ++i)
			{
				ServerEntry server = (ServerEntry)servers.elementAt(i);
				dataOutputStream.writeUTF(server.title);
				dataOutputStream.writeUTF(server.host);
				dataOutputStream.writeInt(server.id);
			}
			// DataOutputStream passes each write straight to the ByteArrayOutputStream, so
			// toByteArray already holds every byte before close is called.
			GameUtil.saveRecord( "sg_serverList129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Returns 0 when there is no record or reading fails, 1 when the stored event type differs
	 * from eventType (eventMusic is left untouched), and 2 when eventMusic has been replaced by
	 * the stored bytes. eventType must be set before calling. For example, with a stored type 3,
	 * eventType 3 and length 5, five bytes are read and 2 is returned.
	 */
	public final byte loadEventMusic()
	{
		byte[] record;
		if( (record = GameUtil.loadRecord( "sg_Event129")) == null )
		{
			return 0;
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try
		{
			byte type;
			if( (type = dataInputStream.readByte()) != eventType )
			{
				return 1;
			}
			// The length is a signed short, so a negative value throws and returns 0. A record cut
			// short partway through the loop leaves eventMusic as a partly filled new array while
			// the method still returns 0.
			eventMusic = new byte[dataInputStream.readShort()];
			for(int i = 0; i < eventMusic.length; ++i)
			{
				eventMusic[i] = dataInputStream.readByte();
			}
			return 2;
		}
		catch(Exception exception)
		{
			return 0;
		}
	}
	
	/**
	 * Writes eventType, then the length, then each byte: the layout loadEventMusic reads back. If
	 * eventMusic is null, the resulting exception is caught and printed and nothing is stored.
	 */
	public final void saveEventMusic()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			dataOutputStream.writeByte(eventType);
			dataOutputStream.writeShort(eventMusic.length);
			for(int i = 0; i < eventMusic.length; ++i)
			{
				dataOutputStream.writeByte(eventMusic[i]);
			}
			GameUtil.saveRecord( "sg_Event129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	/**
	 * Empties the vector but keeps the same object, and does nothing for null.
	 */
	public static void clearVector(Vector vector)
	{
		if(vector != null)
		{
			vector.removeAllElements();
		}
	}
	
	/**
	 * Rebuilds the per-kind inventories from a flat list of Hint objects. It clears the target
	 * vectors, appends each element to the vector for its kind, and finally empties the caller's
	 * vector. Kinds not listed, including 6 and 7, are dropped, and typeSevenItems is neither
	 * cleared nor filled. For example, kinds [0, 1, 0, 7] give typeZeroItems two entries and
	 * typeOneItems one, and the kind-7 entry is discarded.
	 */
	public final void sortItems(Vector items)
	{
		typeOneItems.removeAllElements();
		typeZeroItems.removeAllElements();
		typeTwoItems.removeAllElements();
		typeThreeItems.removeAllElements();
		typeFourItems.removeAllElements();
		typeFiveItems.removeAllElements();
		typeEightItems.removeAllElements();
		typeNineItems.removeAllElements();
		typeTenItems.removeAllElements();
		for(int i = 0; i < items.size(); ++i)
		{
			Hint hint = (Hint)items.elementAt(i);
			switch(hint.kind)
			{
				case 0:
				{
					typeZeroItems.addElement(hint);
					break;
				}
				case 1:
				{
					typeOneItems.addElement(hint);
					break;
				}
				case 2:
				{
					typeTwoItems.addElement(hint);
					break;
				}
				case 3:
				{
					typeThreeItems.addElement(hint);
					break;
				}
				case 4:
				{
					typeFourItems.addElement(hint);
					break;
				}
				case 5:
				{
					typeFiveItems.addElement(hint);
					break;
				}
				case 8:
				{
					typeEightItems.addElement(hint);
					break;
				}
				case 9:
				{
					typeNineItems.addElement(hint);
					break;
				}
				case 10:
				{
					typeTenItems.addElement(hint);
					break;
				}
			}
		}
		items.removeAllElements();
	}
	
	/**
	 * Same pattern as sortItems for the love-mode lists, but only kinds 0, 1, 2, 3 and 5 are kept;
	 * every other kind is discarded and the input is emptied.
	 */
	public final void sortLoveItems(Vector items)
	{
		loveTypeOneItems.removeAllElements();
		loveTypeZeroItems.removeAllElements();
		loveTypeTwoItems.removeAllElements();
		loveTypeThreeItems.removeAllElements();
		loveTypeFiveItems.removeAllElements();
		for(int i = 0; i < items.size(); ++i)
		{
			Hint hint = (Hint)items.elementAt(i);
			switch(hint.kind)
			{
				case 0:
				{
					loveTypeZeroItems.addElement(hint);
					break;
				}
				case 1:
				{
					loveTypeOneItems.addElement(hint);
					break;
				}
				case 2:
				{
					loveTypeTwoItems.addElement(hint);
					break;
				}
				case 3:
				{
					loveTypeThreeItems.addElement(hint);
					break;
				}
				case 5:
				{
					loveTypeFiveItems.addElement(hint);
					break;
				}
			}
		}
		items.removeAllElements();
	}
	
	/**
	 * Guard version of the sort: only kinds 0 and 1 are kept, and the input vector is emptied
	 * afterwards.
	 */
	public final void sortGuardItems(Vector items)
	{
		guardTypeOneItems.removeAllElements();
		guardTypeZeroItems.removeAllElements();
		for(int i = 0; i < items.size(); ++i)
		{
			Hint hint = (Hint)items.elementAt(i);
			switch(hint.kind)
			{
				case 0:
				{
					guardTypeZeroItems.addElement(hint);
					break;
				}
				case 1:
				{
					guardTypeOneItems.addElement(hint);
					break;
				}
			}
		}
		items.removeAllElements();
	}
	
	/**
	 * Adds delta to the quantity of the first entry whose id matches and removes that entry once
	 * its quantity reaches zero or below. Returns true when a match was found, even if it was
	 * removed. For example, quantity 3 with delta -3 gives 0, so the entry is removed and true is
	 * returned. Returns false when nothing matched, and the caller then creates a new entry.
	 */
	private static boolean adjustExistingEntry(Vector entries, int id, int delta)
	{
		for(int i = 0; i < entries.size(); ++i)
		{
			Hint hint;
			if( (hint = (Hint)entries.elementAt(i)).id == id)
			{
				hint.quantity += delta;
				if(hint.quantity <= 0)
				{
					entries.removeElement(hint);
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Applies a quantity change to one inventory. kind picks the list, and farmMode picks the farm
	 * vector (typeX) or the love vector (loveTypeX) for kinds 0, 1, 2, 3 and 5; the other kinds
	 * ignore farmMode. Kinds with no case, such as 6, change nothing.
	 */
	public final void addItem(int kind, int id, int delta, boolean farmMode)
	{
		switch(kind)
		{
			case 0:
			{
				Vector entries = typeZeroItems;
				if(!farmMode)
				{
					entries = loveTypeZeroItems;
				}
				if(!adjustExistingEntry(entries, id, delta))
				{
					// A new crop takes growTotal from the growTime of its info, so the info for
					// this id must be available when the crop is built.
					Crop crop = new Crop(id);
					crop.id = id;
					crop.quantity = delta;
					crop.growTotal = crop.info.growTime;
					entries.addElement(crop);
				}
				break;
			}
			case 1:
			{
				Vector vector = typeOneItems;
				if(!farmMode)
				{
					vector = loveTypeOneItems;
					// In love mode a positive delta adds delta separate Pot elements, each with
					// quantity 1, instead of raising one count. For example, delta 3 adds three
					// elements. A zero or negative delta falls through to the normal adjustment on
					// loveTypeOneItems.
					if(delta > 0)
					{
						for(int i = 0; i < delta; ++i)
						{
							Pot pot = new Pot(id);
							pot.quantity = 1;
							vector.addElement(pot);
						}
						break;
					}
				}
				if(!adjustExistingEntry(vector, id, delta))
				{
					Pot pot = new Pot(id);
					pot.quantity = delta;
					vector.addElement(pot);
				}
				break;
			}
			case 2:
			{
				Vector entries = typeTwoItems;
				if(!farmMode)
				{
					entries = loveTypeTwoItems;
				}
				// Unlike the other kinds, this loop does not stop at the first match. Every
				// matching creature gets delta, is removed if its quantity drops to zero or below,
				// and otherwise is reset to quantity 1. flag is set only by a removal, so a
				// positive delta still adds a new creature. For example, a fish with quantity 1
				// and delta -1 reaches 0 and is removed, with no new fish. Delta +1 gives 2, which
				// is reset to 1, and then a second fish is added.
				boolean flag = false;
				for(int i = 0; i < entries.size(); ++i)
				{
					Hint hint;
					if( (hint = (Hint)entries.elementAt(i)).id == id)
					{
						hint.quantity += delta;
						if(hint.quantity <= 0)
						{
							entries.removeElement(hint);
							flag = true;
						}
						// Each creature entry is kept at quantity 1, so each element stands for
						// one creature.
						hint.quantity = 1;
					}
				}
				if(!flag)
				{
					if(!farmMode)
					{
						// place the bird somewhere in the bottom 110 pixels of the screen
						Bird bird = new Bird(id);
						bird.quantity = 1;
						bird.moveX = 0;
						bird.moveY = GameCanvas.screenHeight - 110;
						bird.rangeY = 110;
						bird.range = GameCanvas.screenWidth;
						// The target is a random point inside the band set above: x from 0 across
						// bird.range and y from moveY across rangeY, using GameUtil.randomRange.
						bird.setTarget(new Point(0 + GameUtil.randomRange(0, bird.range), bird.moveY + GameUtil.randomRange(0, bird.rangeY)));
						loveTypeTwoItems.addElement(bird);
					}
					else
					{
						Fish fish = new Fish(id);
						fish.quantity = 1;
						// The fish copies its catchWormId from its sprite so the inventory entry
						// carries the value directly.
						fish.catchWormId = fish.sprite.catchWormId;
						typeTwoItems.addElement(fish);
					}
				}
				break;
			}
			case 3:
			{
				Vector vector = typeThreeItems;
				if(!farmMode)
				{
					vector = loveTypeThreeItems;
					// Unlike kind 1, the test here is delta >= 0, so in love mode a zero delta
					// adds nothing and leaves the switch. A positive delta adds delta separate toy
					// entries of quantity 1, and only a negative delta reaches
					// adjustExistingEntry.
					if(delta >= 0)
					{
						for(int i = 0; i < delta; ++i)
						{
							ToyEntry entry = new ToyEntry(id);
							entry.quantity = 1;
							vector.addElement(entry);
						}
						break;
					}
				}
				if(!adjustExistingEntry(vector, id, delta))
				{
					ToyEntry entry = new ToyEntry(id);
					entry.quantity = delta;
					vector.addElement(entry);
				}
				break;
			}
			case 4:
			{
				// Kind 4 has no love-mode list and always uses typeFourItems. A new entry is a
				// WormEntry holding quantity delta.
				Vector vector = typeFourItems;
				if(!adjustExistingEntry(vector, id, delta))
				{
					WormEntry fertilizerEntry = new WormEntry(id);
					fertilizerEntry.quantity = delta;
					vector.addElement(fertilizerEntry);
				}
				break;
			}
			case 5:
			{
				Vector vector = typeFiveItems;
				if(!farmMode)
				{
					vector = loveTypeFiveItems;
				}
				if(!adjustExistingEntry(vector, id, delta))
				{
					// Kind 5 creates a FertilizerListEntry when no entry with this id exists in
					// the chosen list.
					FertilizerListEntry toolSprite = new FertilizerListEntry(id);
					toolSprite.quantity = delta;
					vector.addElement(toolSprite);
				}
				break;
			}
			// An existing entry is adjusted by delta, but a new one starts at quantity 1 whatever
			// delta is.
			case 7:
			{
				Vector vector = typeSevenItems;
				if(!adjustExistingEntry(vector, id, delta))
				{
					AvatarEntry entity = new AvatarEntry(id);
					entity.quantity = 1;
					vector.addElement(entity);
				}
				break;
			}
			// Only SpecialItemEntry elements are compared; any other element in the vector is
			// skipped. The scan stops at the first match. If the quantity drops to zero or below,
			// the entry is removed and the method returns at once. Otherwise adjusted stops a
			// duplicate from being added.
			case 8:
			{
				Vector vector = typeEightItems;
				boolean adjusted = false;
				for(int i = 0; i < vector.size(); ++i)
				{
					Hint hint;
					if(vector.elementAt(i) instanceof SpecialItemEntry)
					{
						if( (hint = (SpecialItemEntry)vector.elementAt(i)).id == id)
						{
							hint.quantity += delta;
							if(hint.quantity <= 0)
							{
								vector.removeElement(hint);
								return;
							}
							adjusted = true;
							break;
						}
						continue;
					}
					continue;
				}
				if(!adjusted)
				{
					SpecialItemEntry specialItemEntry = new SpecialItemEntry(id);
					specialItemEntry.quantity = delta;
					vector.addElement(specialItemEntry);
				}
				break;
			}
			case 9:
			{
				Vector vector = typeNineItems;
				if(!adjustExistingEntry(vector, id, delta))
				{
					Monster monster = new Monster(id);
					monster.quantity = delta;
					vector.addElement(monster);
				}
				break;
			}
			// Kind 10 adds a GiftEntry holding quantity delta to typeTenItems when no matching id
			// exists.
			case 10:
			{
				Vector vector = typeTenItems;
				if(!adjustExistingEntry(vector, id, delta))
				{
					GiftEntry itemTooltip = new GiftEntry(id);
					itemTooltip.quantity = delta;
					typeTenItems.addElement(itemTooltip);
					break;
				}
				break;
			}
		}
	}
	
	/**
	 * Guard counterpart of addItem, using the same adjust-or-create rule on the two guard vectors.
	 * Kinds other than 0 and 1 are ignored.
	 */
	public final void addGuardItem(int kind, int id, int delta)
	{
		switch(kind)
		{
			case 0:
			{
				Vector entries = guardTypeZeroItems;
				if(!adjustExistingEntry(entries, id, delta))
				{
					Crop crop = new Crop(id);
					crop.id = id;
					crop.quantity = delta;
					crop.growTotal = crop.info.growTime;
					entries.addElement(crop);
				}
				break;
			}
			case 1:
			{
				Vector vector = guardTypeOneItems;
				if(!adjustExistingEntry(vector, id, delta))
				{
					Pot pot = new Pot(id);
					pot.quantity = delta;
					vector.addElement(pot);
				}
				break;
			}
		}
	}
	
	/**
	 * Linear search that returns the first element with a matching id, or null when the list is
	 * null (catalog not loaded) or holds no match. Each element is cast to MessageBox, so every
	 * catalog list must hold MessageBox subtypes.
	 */
	private static MessageBox findEntryById(Vector entries, int id)
	{
		if(entries != null)
		{
			for(int i = 0, count = entries.size(); i < count; ++i)
			{
				MessageBox entry;
				if( (entry = (MessageBox)entries.elementAt(i)).id == id)
				{
					return entry;
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Each getter below casts the shared lookup's result to its catalog's class and returns null
	 * until that catalog has been loaded or saved.
	 */
	public final ToyInfo getToy(int id)
	{
		return (ToyInfo)findEntryById(toys, id);
	}
	
	/**
	 * Eggs are looked up by a short id, since loadEggs reads the id with readShort.
	 */
	public final MonsterInfo getEgg(int id)
	{
		return (MonsterInfo)findEntryById(eggs, id);
	}
	
	/**
	 * Gifts have no case in getItemByType, so this getter is the way to reach them by id.
	 */
	public final ItemCard getGift(int id)
	{
		return (ItemCard)findEntryById(gifts, id);
	}
	
	public final Animal getAnimal(int id)
	{
		return (Animal)findEntryById(animals, id);
	}
	
	public final Worm getWorm(int id)
	{
		return (Worm)findEntryById(worms, id);
	}
	
	public final UsableItem getAvatar(int id)
	{
		return (UsableItem)findEntryById(avatars, id);
	}
	
	public final Fertilizer getFertilizer(int id)
	{
		return (Fertilizer)findEntryById(fertilizers, id);
	}
	
	public final PlantInfo getFlower(int id)
	{
		return (PlantInfo)findEntryById(flowers, id);
	}
	
	public final PotInfo getPot(int id)
	{
		return (PotInfo)findEntryById(pots, id);
	}
	
	public final SpecialItem getSpecialItem(int id)
	{
		return (SpecialItem)findEntryById(specialItems, id);
	}
	
	/**
	 * Sums the quantities of every entry with this id instead of stopping at the first. For
	 * example, entries with id 5 and quantities 2 and 3 give 5. In love-mode lists, where each pot
	 * or toy is its own element of quantity 1, this counts the elements. Returns 0 for a null list
	 * or no match.
	 */
	public static int countEntriesById(int id, Vector entries)
	{
		if(entries != null)
		{
			int quantity = 0;
			for(int i = 0; i < entries.size(); ++i)
			{
				Hint hint;
				if( (hint = (Hint)entries.elementAt(i)).id == id)
				{
					quantity += hint.quantity;
				}
			}
			return quantity;
		}
		return 0;
	}
	
	/**
	 * Maps an item kind to its catalog lookup. Kinds with no case, including 6 and 10, return
	 * null.
	 */
	public final MessageBox getItemByType(int kind, int id)
	{
		switch(kind)
		{
			case 0:
			{
				return getFlower(id);
			}
			case 1:
			{
				return getPot(id);
			}
			case 2:
			{
				return getAnimal(id);
			}
			case 8:
			{
				return getSpecialItem(id);
			}
			case 3:
			{
				return getToy(id);
			}
			case 4:
			{
				return getWorm(id);
			}
			case 5:
			{
				return getFertilizer(id);
			}
			case 7:
			{
				return getAvatar(id);
			}
			case 9:
			{
				return getEgg(id);
			}
			default:
			{
				return null;
			}
		}
	}
	
	/**
	 * spacing acts as the version of each catalog type. If the cached header is missing or its
	 * spacing differs, the list is requested, counted in pendingDownloads, and the new header is
	 * written right away, before the list itself arrives. Otherwise the cached list is read from
	 * the record store. For example, with three types where only type 0 matches, pendingDownloads
	 * ends at 2 and flowers load from cache. The garden request then waits until two list saves
	 * have each decremented the counter.
	 */
	public final void saveItemTypes(Vector types)
	{
		// The counter is reset here and then rebuilt from this call's requests, so any count still
		// left from an earlier round is discarded.
		pendingDownloads = 0;
		for(int i = 0, entries = types.size(); i < entries; ++i)
		{
			MessageBox stored;
			MessageBox itemType = (MessageBox)types.elementAt(i);
			if( (stored = loadItemType(itemType.type)) == null || stored.spacing != itemType.spacing)
			{
				PacketSender.getInstance().sendCatalogRequest(itemType.type);
				++pendingDownloads;
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(out);
				try
				{
					// write(int) stores only the low 8 bits of type, matching the readByte in
					// loadItemType.
					dataOutputStream.write(itemType.type);
					dataOutputStream.writeUTF(itemType.title);
					dataOutputStream.writeInt(itemType.spacing);
					// The type number is appended to the key, so type 3 is stored under
					// "sg_ItemType1293".
					GameUtil.saveRecord( "sg_ItemType129" + itemType.type, out.toByteArray());
					dataOutputStream.close();
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
				}
			}
			else
			{
				// Each loader returns at once if its list is already in memory, so a list saved
				// earlier in the session is kept. Type 6 has no loader.
				switch(itemType.type)
				{
					case 0:
					{
						loadFlowers();
						break;
					}
					case 1:
					{
						loadPots();
						break;
					}
					case 2:
					{
						loadAnimals();
						break;
					}
					case 3:
					{
						loadToys();
						break;
					}
					case 4:
					{
						loadWorms();
						break;
					}
					case 5:
					{
						loadFertilizers();
						break;
					}
					case 7:
					{
						loadAvatars();
						break;
					}
					case 8:
					{
						loadSpecialItems();
						break;
					}
					case 9:
					{
						loadEggs();
						break;
					}
					case 10:
					{
						loadGifts();
						break;
					}
				}
			}
		}
		// The caller's vector is emptied. When no type needed a download, the counter is still 0,
		// so the garden request goes out at once.
		types.removeAllElements();
		notifyWhenIdle();
	}
	
	/**
	 * Returns the stored header for one catalog type, or null when the record is missing or cannot
	 * be read, which saveItemTypes treats as needing a download.
	 */
	private static MessageBox loadItemType(byte type)
	{
		byte[] record;
		if( (record = GameUtil.loadRecord( "sg_ItemType129" + type)) == null)
		{
			return null;
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		try
		{
			MessageBox entry = new MessageBox();
			entry.type = dataInputStream.readByte();
			entry.title = dataInputStream.readUTF();
			entry.spacing = dataInputStream.readInt();
			return entry;
		}
		catch(Exception exception)
		{
			return null;
		}
	}
	
	/**
	 * Fires only when the shared counter is exactly zero. It resets GardenScreen.pendingType to -1
	 * and then requests the garden for the current player's id.
	 */
	private static void notifyWhenIdle()
	{
		if(pendingDownloads == 0)
		{
			GardenScreen.pendingType = -1;
			PacketSender.getInstance().sendGardenRequest(SkyGardenMidlet.playerData.id);
		}
	}
	
	/**
	 * Reads the fertilizer catalog from its record. The field stays null when there is no record.
	 * If a read fails partway, the field keeps the entries read so far, and because it is then
	 * non-null, later calls do not retry.
	 */
	private void loadFertilizers()
	{
		if(fertilizers == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListFertilizerInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				fertilizers = new Vector();
				// Each record starts with a signed short count written by the matching save
				// method. The fields that follow must stay in the same order and widths as in
				// saveFertilizers.
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					Fertilizer tool = new Fertilizer();
					tool.type = dataInputStream.readByte();
					tool.id = dataInputStream.readByte();
					tool.title = dataInputStream.readUTF();
					tool.reduction = dataInputStream.readByte();
					tool.rewards[0] = dataInputStream.readInt();
					tool.rewards[1] = dataInputStream.readInt();
					tool.minLevel = dataInputStream.readShort();
					tool.enabled = dataInputStream.readBoolean();
					// The string read here is the one saveFertilizers writes from the text field.
					tool.setStats(dataInputStream.readUTF());
					tool.setTimed(false);
					fertilizers.addElement(tool);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Takes the given vector as the live catalog and keeps it by reference, so the caller must not
	 * reuse it. The old list is emptied first. The counter is decremented and notifyWhenIdle is
	 * called even if writing the record failed, so a failed write does not hold back the garden
	 * request.
	 */
	public final void saveFertilizers(Vector fertilizers)
	{
		if(this.fertilizers != null)
		{
			this.fertilizers.removeAllElements();
			this.fertilizers = null;
		}
		this.fertilizers = fertilizers;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			// The id is written as a byte, which limits fertilizer ids to the byte range when they
			// are read back.
			dataOutputStream.writeShort(fertilizers.size());
			for(int i = 0; i < fertilizers.size(); ++i)
			{
				Fertilizer tool = (Fertilizer)fertilizers.elementAt(i);
				dataOutputStream.writeByte(tool.type);
				dataOutputStream.writeByte(tool.id);
				dataOutputStream.writeUTF(tool.title);
				dataOutputStream.writeByte(tool.reduction);
				dataOutputStream.writeInt(tool.rewards[0]);
				dataOutputStream.writeInt(tool.rewards[1]);
				dataOutputStream.writeShort(tool.minLevel);
				dataOutputStream.writeBoolean(tool.enabled);
				dataOutputStream.writeUTF(tool.text);
			}
			GameUtil.saveRecord( "sg_ListFertilizerInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Same lazy load as the other catalogs, with no level or enabled fields in this record layout.
	 */
	private void loadSpecialItems()
	{
		if(specialItems == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListSpecialItem129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				specialItems = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					SpecialItem structure = new SpecialItem();
					structure.type = dataInputStream.readByte();
					structure.id = dataInputStream.readByte();
					structure.title = dataInputStream.readUTF();
					structure.rewards[0] = dataInputStream.readInt();
					structure.rewards[1] = dataInputStream.readInt();
					structure.setStats(dataInputStream.readUTF());
					structure.refresh();
					specialItems.addElement(structure);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Stores the given list as the live catalog, persists it with the field order that
	 * loadSpecialItems reads, and then counts one download as done.
	 */
	public final void saveSpecialItems(Vector items)
	{
		if(specialItems != null)
		{
			specialItems.removeAllElements();
			specialItems = null;
		}
		specialItems = items;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = items.size());
			for(int i = 0; i < entries; ++i)
			{
				MessageBox structure = (MessageBox)items.elementAt(i);
				dataOutputStream.writeByte(structure.type);
				dataOutputStream.writeByte(structure.id);
				dataOutputStream.writeUTF(structure.title);
				dataOutputStream.writeInt(structure.rewards[0]);
				dataOutputStream.writeInt(structure.rewards[1]);
				dataOutputStream.writeUTF(structure.text);
			}
			GameUtil.saveRecord( "sg_ListSpecialItem129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the toy catalog. goldCost is not stored in the record; it is copied from rewards[1]
	 * after reading, while dinaCost is read as the last int.
	 */
	private void loadToys()
	{
		if(toys == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListToyInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				toys = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					ToyInfo consumable = new ToyInfo();
					consumable.type = dataInputStream.readByte();
					consumable.id = dataInputStream.readByte();
					consumable.title = dataInputStream.readUTF();
					consumable.rewards[0] = dataInputStream.readInt();
					consumable.rewards[1] = dataInputStream.readInt();
					consumable.minLevel = dataInputStream.readShort();
					consumable.enabled = dataInputStream.readBoolean();
					consumable.extraText = dataInputStream.readUTF();
					consumable.setStats(dataInputStream.readUTF());
					consumable.heartCount = dataInputStream.readInt();
					consumable.totalLifetime = dataInputStream.readInt();
					consumable.durationHours = dataInputStream.readInt();
					consumable.currencyType = dataInputStream.readByte();
					consumable.state = dataInputStream.readByte();
					// This line must stay after rewards[1] has been read, or goldCost would take
					// the default value instead.
					consumable.goldCost = consumable.rewards[1];
					consumable.dinaCost = dataInputStream.readInt();
					consumable.setPermanent(false);
					toys.addElement(consumable);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes toy fields in exactly the order loadToys reads them. goldCost is not written, because
	 * loadToys rebuilds it from rewards[1].
	 */
	public final void saveToys(Vector toys)
	{
		if(this.toys != null)
		{
			this.toys.removeAllElements();
			this.toys = null;
		}
		this.toys = toys;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = toys.size());
			for(int i = 0; i < entries; ++i)
			{
				ToyInfo consumable = (ToyInfo)toys.elementAt(i);
				dataOutputStream.writeByte(consumable.type);
				dataOutputStream.writeByte(consumable.id);
				dataOutputStream.writeUTF(consumable.title);
				dataOutputStream.writeInt(consumable.rewards[0]);
				dataOutputStream.writeInt(consumable.rewards[1]);
				dataOutputStream.writeShort(consumable.minLevel);
				dataOutputStream.writeBoolean(consumable.enabled);
				dataOutputStream.writeUTF(consumable.extraText);
				dataOutputStream.writeUTF(consumable.text);
				dataOutputStream.writeInt(consumable.heartCount);
				dataOutputStream.writeInt(consumable.totalLifetime);
				dataOutputStream.writeInt(consumable.durationHours);
				dataOutputStream.writeByte(consumable.currencyType);
				dataOutputStream.writeByte(consumable.state);
				dataOutputStream.writeInt(consumable.dinaCost);
			}
			GameUtil.saveRecord( "sg_ListToyInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the animal catalog. The worm ids are shorts, while daysUntilLeave, healthBonus and
	 * daysAlive are single bytes, matching saveAnimals.
	 */
	private void loadAnimals()
	{
		if(animals == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListAnimalInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				animals = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					Animal animal = new Animal();
					animal.type = dataInputStream.readByte();
					animal.id = dataInputStream.readByte();
					animal.title = dataInputStream.readUTF();
					animal.rewards[0] = dataInputStream.readInt();
					animal.rewards[1] = dataInputStream.readInt();
					animal.catchWormId = dataInputStream.readShort();
					animal.minLevel = dataInputStream.readShort();
					animal.daysUntilLeave = dataInputStream.readByte();
					animal.foodWormId = dataInputStream.readShort();
					animal.healthBonus = dataInputStream.readByte();
					animal.enabled = dataInputStream.readBoolean();
					animal.daysAlive = dataInputStream.readByte();
					animal.setStats(dataInputStream.readUTF());
					animal.refresh();
					animals.addElement(animal);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces and persists the animal catalog, then counts one download as done.
	 */
	public final void saveAnimals(Vector animals)
	{
		if(this.animals != null)
		{
			this.animals.removeAllElements();
			this.animals = null;
		}
		this.animals = animals;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = animals.size());
			for(int i = 0; i < entries; ++i)
			{
				Animal animal = (Animal)animals.elementAt(i);
				dataOutputStream.writeByte(animal.type);
				dataOutputStream.writeByte(animal.id);
				dataOutputStream.writeUTF(animal.title);
				dataOutputStream.writeInt(animal.rewards[0]);
				dataOutputStream.writeInt(animal.rewards[1]);
				dataOutputStream.writeShort(animal.catchWormId);
				dataOutputStream.writeShort(animal.minLevel);
				dataOutputStream.writeByte(animal.daysUntilLeave);
				dataOutputStream.writeShort(animal.foodWormId);
				dataOutputStream.writeByte(animal.healthBonus);
				dataOutputStream.writeBoolean(animal.enabled);
				dataOutputStream.writeByte(animal.daysAlive);
				dataOutputStream.writeUTF(animal.text);
			}
			GameUtil.saveRecord( "sg_ListAnimalInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the egg catalog. Eggs use a short id and store hp, power, reward and kind in place of
	 * the rewards array the other catalogs use.
	 */
	private void loadEggs()
	{
		if(eggs == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListEggInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				eggs = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					MonsterInfo egg = new MonsterInfo();
					egg.type = dataInputStream.readByte();
					egg.id = dataInputStream.readShort();
					egg.title = dataInputStream.readUTF();
					egg.hp = dataInputStream.readInt();
					egg.power = dataInputStream.readInt();
					egg.reward = dataInputStream.readInt();
					egg.kind = dataInputStream.readShort();
					egg.setStats(dataInputStream.readUTF());
					eggs.addElement(egg);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the gift catalog, which holds type, short id, title, price and one string per entry.
	 */
	private void loadGifts()
	{
		if(gifts == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListGiftInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				gifts = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					ItemCard gift = new ItemCard();
					gift.type = dataInputStream.readByte();
					gift.id = dataInputStream.readShort();
					gift.title = dataInputStream.readUTF();
					gift.price = dataInputStream.readInt();
					gift.setStats(dataInputStream.readUTF());
					gifts.addElement(gift);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * The trailing string is written from countsText, which loadGifts passes to setStats when
	 * reading it back.
	 */
	public final void saveGifts(Vector gifts)
	{
		if(this.gifts != null)
		{
			this.gifts.removeAllElements();
			this.gifts = null;
		}
		this.gifts = gifts;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = gifts.size());
			for(int i = 0; i < entries; ++i)
			{
				ItemCard gift = (ItemCard)gifts.elementAt(i);
				dataOutputStream.writeByte(gift.type);
				dataOutputStream.writeShort(gift.id);
				dataOutputStream.writeUTF(gift.title);
				dataOutputStream.writeInt(gift.price);
				dataOutputStream.writeUTF(gift.countsText);
			}
			GameUtil.saveRecord( "sg_ListGiftInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Replaces and persists the egg catalog in the layout loadEggs reads, then counts one download
	 * as done.
	 */
	public final void saveEggs(Vector eggs)
	{
		if(this.eggs != null)
		{
			this.eggs.removeAllElements();
			this.eggs = null;
		}
		this.eggs = eggs;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = eggs.size());
			for(int i = 0; i < entries; ++i)
			{
				MonsterInfo egg = (MonsterInfo)eggs.elementAt(i);
				dataOutputStream.writeByte(egg.type);
				dataOutputStream.writeShort(egg.id);
				dataOutputStream.writeUTF(egg.title);
				dataOutputStream.writeInt(egg.hp);
				dataOutputStream.writeInt(egg.power);
				dataOutputStream.writeInt(egg.reward);
				dataOutputStream.writeShort(egg.kind);
				dataOutputStream.writeUTF(egg.text);
			}
			GameUtil.saveRecord( "sg_ListEggInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the pot catalog. Its long record mixes byte, short, int and boolean fields, so any
	 * change here must be made the same way in savePots.
	 */
	private void loadPots()
	{
		if(pots == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListPotInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				pots = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					PotInfo card = new PotInfo();
					card.type = dataInputStream.readByte();
					card.id = dataInputStream.readShort();
					card.title = dataInputStream.readUTF();
					card.rewards[0] = dataInputStream.readInt();
					card.rewards[1] = dataInputStream.readInt();
					card.kind = dataInputStream.readByte();
					card.developmentLoss = dataInputStream.readShort();
					card.level = dataInputStream.readShort();
					card.amount = dataInputStream.readInt();
					card.power = dataInputStream.readShort();
					card.minLevel = dataInputStream.readShort();
					card.defense = dataInputStream.readShort();
					card.speed = dataInputStream.readShort();
					card.expBonus = dataInputStream.readShort();
					card.enabled = dataInputStream.readBoolean();
					card.goldBonus = dataInputStream.readShort();
					card.setStats(dataInputStream.readUTF());
					card.heartBonus = dataInputStream.readInt();
					// Each loaded pot is set to mode 0 before it goes into the list.
					card.setMode(0);
					pots.addElement(card);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes pot fields in exactly the order loadPots reads them, with heartBonus after the text
	 * string, then counts one download as done.
	 */
	public final void savePots(Vector pots)
	{
		if(this.pots != null)
		{
			this.pots.removeAllElements();
			this.pots = null;
		}
		this.pots = pots;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = pots.size());
			for(int i = 0; i < entries; ++i)
			{
				PotInfo pot = (PotInfo)pots.elementAt(i);
				dataOutputStream.writeByte(pot.type);
				dataOutputStream.writeShort(pot.id);
				dataOutputStream.writeUTF(pot.title);
				dataOutputStream.writeInt(pot.rewards[0]);
				dataOutputStream.writeInt(pot.rewards[1]);
				dataOutputStream.writeByte(pot.kind);
				dataOutputStream.writeShort(pot.developmentLoss);
				dataOutputStream.writeShort(pot.level);
				dataOutputStream.writeInt(pot.amount);
				dataOutputStream.writeShort(pot.power);
				dataOutputStream.writeShort(pot.minLevel);
				dataOutputStream.writeShort(pot.defense);
				dataOutputStream.writeShort(pot.speed);
				dataOutputStream.writeShort(pot.expBonus);
				dataOutputStream.writeBoolean(pot.enabled);
				dataOutputStream.writeShort(pot.goldBonus);
				dataOutputStream.writeUTF(pot.text);
				dataOutputStream.writeInt(pot.heartBonus);
			}
			GameUtil.saveRecord( "sg_ListPotInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the flower catalog. Its entries carry two strings, one passed to setStats and one to
	 * setConfig, and each flower is set to stage 0 after reading.
	 */
	private void loadFlowers()
	{
		if(flowers == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListFlowerInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				flowers = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					PlantInfo plant = new PlantInfo();
					plant.type = dataInputStream.readByte();
					plant.id = dataInputStream.readShort();
					plant.title = dataInputStream.readUTF();
					plant.level = dataInputStream.readShort();
					plant.rewards[0] = dataInputStream.readInt();
					plant.rewards[1] = dataInputStream.readInt();
					plant.growTime = dataInputStream.readShort();
					plant.wormId = dataInputStream.readShort();
					plant.harvestGold = dataInputStream.readInt();
					plant.minLevel = dataInputStream.readShort();
					plant.exp = dataInputStream.readShort();
					plant.sellPrice = dataInputStream.readShort();
					plant.enabled = dataInputStream.readBoolean();
					plant.maxHp = dataInputStream.readShort();
					plant.maxAttack = dataInputStream.readShort();
					plant.setStats(dataInputStream.readUTF());
					plant.setConfig(dataInputStream.readUTF());
					plant.harvestCount = dataInputStream.readInt();
					plant.catchPercent = dataInputStream.readInt();
					plant.setStage(0);
					flowers.addElement(plant);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * The two strings are written from text and config, in the same order loadFlowers reads them.
	 * The list then replaces the live catalog and one download is counted as done.
	 */
	public final void saveFlowers(Vector flowers)
	{
		if(this.flowers != null)
		{
			this.flowers.removeAllElements();
			this.flowers = null;
		}
		this.flowers = flowers;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			dataOutputStream.writeShort(flowers.size());
			for(int i = 0; i < flowers.size(); ++i)
			{
				PlantInfo seedInfo = (PlantInfo)flowers.elementAt(i);
				dataOutputStream.writeByte(seedInfo.type);
				dataOutputStream.writeShort(seedInfo.id);
				dataOutputStream.writeUTF(seedInfo.title);
				dataOutputStream.writeShort(seedInfo.level);
				dataOutputStream.writeInt(seedInfo.rewards[0]);
				dataOutputStream.writeInt(seedInfo.rewards[1]);
				dataOutputStream.writeShort(seedInfo.growTime);
				dataOutputStream.writeShort(seedInfo.wormId);
				dataOutputStream.writeInt(seedInfo.harvestGold);
				dataOutputStream.writeShort(seedInfo.minLevel);
				dataOutputStream.writeShort(seedInfo.exp);
				dataOutputStream.writeShort(seedInfo.sellPrice);
				dataOutputStream.writeBoolean(seedInfo.enabled);
				dataOutputStream.writeShort(seedInfo.maxHp);
				dataOutputStream.writeShort(seedInfo.maxAttack);
				dataOutputStream.writeUTF(seedInfo.text);
				dataOutputStream.writeUTF(seedInfo.config);
				dataOutputStream.writeInt(seedInfo.harvestCount);
				dataOutputStream.writeInt(seedInfo.catchPercent);
			}
			GameUtil.saveRecord( "sg_ListFlowerInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the worm catalog, whose ids are stored as single bytes.
	 */
	private void loadWorms()
	{
		if(worms == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListWormInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				worms = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					Worm food = new Worm();
					food.type = dataInputStream.readByte();
					food.id = dataInputStream.readByte();
					food.title = dataInputStream.readUTF();
					food.rewards[0] = dataInputStream.readInt();
					food.rewards[1] = dataInputStream.readInt();
					food.minLevel = dataInputStream.readShort();
					food.enabled = dataInputStream.readBoolean();
					food.setStats(dataInputStream.readUTF());
					food.refresh();
					worms.addElement(food);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces and persists the worm catalog, then counts one download as done.
	 */
	public final void saveWorms(Vector worms)
	{
		if(this.worms != null)
		{
			this.worms.removeAllElements();
			this.worms = null;
		}
		this.worms = worms;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = worms.size());
			for(int i = 0; i < entries; ++i)
			{
				Worm food = (Worm)worms.elementAt(i);
				dataOutputStream.writeByte(food.type);
				dataOutputStream.writeByte(food.id);
				dataOutputStream.writeUTF(food.title);
				dataOutputStream.writeInt(food.rewards[0]);
				dataOutputStream.writeInt(food.rewards[1]);
				dataOutputStream.writeShort(food.minLevel);
				dataOutputStream.writeBoolean(food.enabled);
				dataOutputStream.writeUTF(food.text);
			}
			GameUtil.saveRecord( "sg_ListWormInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Reads the avatar catalog; durationDays is read as a short after the enabled flag.
	 */
	private void loadAvatars()
	{
		if(avatars == null)
		{
			byte[] record;
			if( (record = GameUtil.loadRecord( "sg_ListAvatarInfo129")) == null)
			{
				return;
			}
			ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
			DataInputStream dataInputStream = new DataInputStream(inputStream);
			try
			{
				avatars = new Vector();
				int entries = dataInputStream.readShort();
				for(short i = 0; i < entries; ++i)
				{
					UsableItem avatar = new UsableItem();
					avatar.type = dataInputStream.readByte();
					avatar.id = dataInputStream.readByte();
					avatar.title = dataInputStream.readUTF();
					avatar.rewards[0] = dataInputStream.readInt();
					avatar.rewards[1] = dataInputStream.readInt();
					avatar.enabled = dataInputStream.readBoolean();
					avatar.durationDays = dataInputStream.readShort();
					avatar.setStats(dataInputStream.readUTF());
					avatar.refresh();
					avatars.addElement(avatar);
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Replaces and persists the avatar catalog in the layout loadAvatars reads, then counts one
	 * download as done.
	 */
	public final void saveAvatars(Vector avatars)
	{
		if(this.avatars != null)
		{
			this.avatars.removeAllElements();
			this.avatars = null;
		}
		this.avatars = avatars;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			int entries;
			dataOutputStream.writeShort(entries = avatars.size());
			for(int i = 0; i < entries; ++i)
			{
				UsableItem avatar = (UsableItem)avatars.elementAt(i);
				dataOutputStream.writeByte(avatar.type);
				dataOutputStream.writeByte(avatar.id);
				dataOutputStream.writeUTF(avatar.title);
				dataOutputStream.writeInt(avatar.rewards[0]);
				dataOutputStream.writeInt(avatar.rewards[1]);
				dataOutputStream.writeBoolean(avatar.enabled);
				dataOutputStream.writeShort(avatar.durationDays);
				dataOutputStream.writeUTF(avatar.text);
			}
			GameUtil.saveRecord( "sg_ListAvatarInfo129", out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyWhenIdle();
	}
	
	/**
	 * Allocates one slot per image descriptor and resets the shared counter. An image whose cache
	 * is missing or whose version differs is requested from the server and counted. Otherwise the
	 * cached image goes into slot i and is decoded. Cached images are placed by position i, but
	 * downloaded ones are placed by img.index in saveBigImage, so the two agree only when each
	 * descriptor's index equals its position.
	 */
	public final void loadBigImages(Vector images)
	{
		this.bigImages = new CachedImage[images.size()];
		pendingDownloads = 0;
		int length = this.bigImages.length;
		for(int i = 0; i < length; ++i)
		{
			CachedImage bigImage;
			CachedImage stored;
			// A requested image leaves its slot null until saveBigImage fills it.
			if( (stored = loadBigImage((bigImage = (CachedImage)images.elementAt(i)).index)) == null || stored.version != bigImage.version)
			{
				PacketSender.getInstance().sendImageRequest(bigImage.index);
				++pendingDownloads;
			}
			else
			{
				this.bigImages[i] = stored;
				stored.decode();
			}
		}
		// Empties the caller's vector. If nothing needed downloading, the catalog versions request
		// goes out at once.
		GameUtil.clearVector(images);
		notifyImagesReady();
	}
	
	/**
	 * Record layout: short index, short version, int byte count, then the encoded image bytes. A
	 * single read is used rather than readFully, so a record shorter than its stated length leaves
	 * the end of the array zero instead of failing.
	 */
	private static CachedImage loadBigImage(short index)
	{
		byte[] buffer;
		if( (buffer = GameUtil.loadRecord( "sg_BigImg129" + index)) == null)
		{
			return null;
		}
		ByteArrayInputStream input = new ByteArrayInputStream(buffer);
		DataInputStream dataInputStream = new DataInputStream(input);
		try
		{
			CachedImage cachedImage = new CachedImage();
			cachedImage.index = dataInputStream.readShort();
			cachedImage.version = dataInputStream.readShort();
			cachedImage.imageBytes = new byte[dataInputStream.readInt()];
			dataInputStream.read(cachedImage.imageBytes);
			return cachedImage;
		}
		catch(Exception exception)
		{
			return null;
		}
	}
	
	/**
	 * Fires at exactly zero pending images, so the catalog versions request follows only after
	 * every image has been stored.
	 */
	private static void notifyImagesReady()
	{
		if(pendingDownloads == 0)
		{
			PacketSender.getInstance().sendCatalogVersionsRequest();
		}
	}
	
	/**
	 * Returns null for an index outside the array. An in-range slot whose download has not arrived
	 * is dereferenced directly, so the slot must already be filled.
	 */
	public final Image getBigImage(int index)
	{
		if(index >= 0 && index < this.bigImages.length)
		{
			return this.bigImages[index].image;
		}
		return null;
	}
	
	/**
	 * loadBigImages must have allocated bigImages, and img.index must lie within it. That store
	 * happens outside the try block, so a bad index is not caught here. The image is decoded
	 * before it is persisted, and then one pending download is counted as done.
	 */
	public final void saveBigImage(CachedImage img)
	{
		this.bigImages[img.index] = img;
		img.decode();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(out);
		try
		{
			dataOutputStream.writeShort(img.index);
			dataOutputStream.writeShort(img.version);
			dataOutputStream.writeInt(img.imageBytes.length);
			dataOutputStream.write(img.imageBytes);
			GameUtil.saveRecord( "sg_BigImg129" + img.index, out.toByteArray());
			dataOutputStream.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		--pendingDownloads;
		notifyImagesReady();
	}
	
	/**
	 * Deletes the headers for types 0 to 10, each in its own try so one missing record does not
	 * stop the loop. The list records share a single try, so the first failed delete skips the
	 * rest. Server list and image records are kept, and the in-memory lists are not touched.
	 */
	public static void clearAllStores()
	{
		try
		{
			for(int i = 0; i < 11; ++i)
			{
				try
				{
					GameUtil.deleteRecord( "sg_ItemType129" + i);
				}
				catch(Exception exception)
				{
				}
			}
			GameUtil.deleteRecord( "sg_ListFertilizerInfo129");
			GameUtil.deleteRecord( "sg_ListSpecialItem129");
			GameUtil.deleteRecord( "sg_ListToyInfo129");
			GameUtil.deleteRecord( "sg_ListAnimalInfo129");
			GameUtil.deleteRecord( "sg_ListWormInfo129");
			GameUtil.deleteRecord( "sg_ListPotInfo129");
			GameUtil.deleteRecord( "sg_ListFlowerInfo129");
			GameUtil.deleteRecord( "sg_ListAvatarInfo129");
			GameUtil.deleteRecord( "sg_ListEggInfo129");
			GameUtil.deleteRecord( "sg_ListGiftInfo129");
			GameUtil.deleteRecord( "sg_Event129");
		}
		catch(Exception exception2)
		{
		}
	}
	
	// number of item lists or images still expected from the server
	private static int pendingDownloads = 0;
	/**
	 * Holds decoded images by slot. It is null until loadBigImages runs, and slots stay null while
	 * their downloads are pending.
	 */
	private CachedImage[] bigImages;
	/**
	 * Farm inventories by item kind, filled by sortItems and adjusted by addItem.
	 */
	public Vector typeOneItems = new Vector();
	public Vector typeZeroItems = new Vector();
	public Vector typeTwoItems = new Vector();
	public Vector typeThreeItems = new Vector();
	public Vector typeFiveItems = new Vector();
	public Vector typeFourItems = new Vector();
	public Vector typeSevenItems = new Vector();
	public Vector typeEightItems = new Vector();
	/**
	 * Kind-9 inventory, also filled by sortItems and addItem. Unlike the other kind lists it is
	 * private, so other classes cannot read it directly.
	 */
	private Vector typeNineItems = new Vector();
	/**
	 * Created in the constructor rather than at its declaration.
	 */
	public Vector typeTenItems;
	/**
	 * Love-mode inventories, used by sortLoveItems and by addItem when farmMode is false.
	 */
	public Vector loveTypeOneItems;
	public Vector loveTypeZeroItems;
	public Vector loveTypeTwoItems;
	public Vector loveTypeThreeItems;
	public Vector loveTypeFiveItems;
	public Vector friendList;
	public Vector reservedP;
	public Vector reservedQ;
	public Vector rankingList;
	public Vector reservedS;
	public Vector reservedT;
	/**
	 * Catalog lists, each null until its load method finds a record or its save method is given a
	 * list.
	 */
	public Vector animals;
	public Vector toys;
	public Vector pots;
	public Vector flowers;
	public Vector fertilizers;
	public Vector worms;
	public Vector specialItems;
	public Vector avatars;
	/**
	 * Private. Other classes reach eggs through getEgg.
	 */
	private Vector eggs;
	public Vector gifts;
	/**
	 * Guard inventories for kinds 1 and 0, filled by sortGuardItems and addGuardItem.
	 */
	public Vector guardTypeOneItems;
	public Vector guardTypeZeroItems;
	/**
	 * Server entries appended by loadServerList and written by saveServerList.
	 */
	public Vector servers;
	public String forumUrl;
	/**
	 * loadEventMusic compares the stored type with this value to decide whether the cached music
	 * can be used.
	 */
	public byte eventType;
	/**
	 * Music bytes loaded from or saved to the event record. It is null until loaded or set.
	 */
	public byte[] eventMusic;
}
