package lanvetor.media;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONObject;
import org.json.JSONString;
import org.json.JSONTokener;

/**
 * MediaLibrary Class
 * 
 * Represents a collection of media
 *
 */
public class MediaLibrary implements JSONString, Serializable {

	/**
	 * Counted as items are added and removed. Type 1 counts as video and every other type counts
	 * as music.
	 */
	private int numVideo;
	private int numMusic;
	LinkedList<MediaDescription> library;// The library of media elements

	/**
	 * general library constructor
	 */

	public MediaLibrary() {
		this.library = new LinkedList<MediaDescription>();
		this.numVideo = 0;
		this.numMusic = 0;
	}

	/**
	 * Constructs a MediaLibrary from a JSON file
	 * 
	 * @param input
	 *            Path to JSON file
	 */
	public MediaLibrary(String input) {
		this.numVideo = 0;
		this.numMusic = 0;
		this.library = new LinkedList<MediaDescription>();
		try (FileInputStream is = new FileInputStream(input)) {
			JSONTokener tok = new JSONTokener(is);
			JSONObject obj = new JSONObject(tok);
			// getNames returns null for an empty object. The loop then throws, and the catch below
			// leaves the library empty.
			String[] keys = JSONObject.getNames(obj);

			// for each key in the JSON file add a MediaDescription to the
			// library
			for (int i = 0; i < keys.length; i++) {
				// Each top-level key is a title mapping to one media object, which is the layout
				// toJSONString writes.
				this.add(new MediaDescription(obj.getJSONObject(keys[i])));
			}
		} catch (Exception e) {
			// A failure partway through keeps the items added before it and does not rethrow, so
			// callers cannot tell a failed load from a short file.
			System.out.println("Exception importing from json: " + e.getMessage());
		}
	}

	/**
	 * adds a media object to the library
	 * 
	 * @param addition
	 *            media to be added
	 * @return true if add successful
	 */
	public boolean add(MediaDescription addition) {
		this.library.add(addition);
		if (addition.getMediaType() == 1) {
			this.numVideo++;
		} else {
			this.numMusic++;
		}
		return true;
	}

	/**
	 * removes specified item from the library
	 * 
	 * @param title
	 *            title of item to be removed
	 * @return true if removed successfully.
	 */
	public boolean remove(String title) {
		boolean removed = false;

		for (int i = 0; i < this.library.size(); i++) {
			// The match is exact and case-sensitive, and only the first item with the title is
			// removed.
			if (this.library.get(i).getTitle().equals(title)) {
				if (this.library.get(i).getMediaType() == 1) {
					this.numVideo--;
				} else {
					this.numMusic--;
				}

				// The counter is adjusted before removal while the item's type is still readable.
				// The break stops the loop right after removing by index, so the shifted indices
				// are never visited.
				this.library.remove(i);
				removed = true;
				break;
			}
		}
		return removed;
	}

	/**
	 * Gets a MediaDescription from a user defined title
	 * 
	 * @param title
	 *            title of media
	 * @return Returns a MediaDescription
	 */
	public MediaDescription get(String title) {
		// Returns null when no title matches. Among duplicate titles, the earliest added wins.
		MediaDescription ret = null;
		for (int i = 0; i < this.library.size(); i++) {
			if (this.library.get(i).getTitle().equals(title)) {
				ret = this.library.get(i);
				break;
			}
		}
		return ret;
	}

	/**
	 * Gets a string array of titles in the media library
	 * 
	 * @return Returns string array of media titles
	 */
	public String[] getTitles() {
		String[] toReturn = new String[this.library.size()];
		for (int i = 0; i < this.library.size(); i++) {
			toReturn[i] = this.library.get(i).getTitle();
		}
		return toReturn;
	}

	/**
	 * Gets a string array of music titles in the media library
	 * 
	 * @return Returns string array of music titles
	 */
	public String[] getMusicTitles() {
		// The array length comes from a scan, not the counter, since a type can change after adding.
		String[] toReturn = new String[(int) this.library.stream().filter(m -> m.getMediaType() == 0).count()];
		int k = 0;

		for (int i = 0; i < this.library.size(); i++) {
			if (this.library.get(i).getMediaType() == 0) {
				toReturn[k] = this.library.get(i).getTitle();
				k++;
			}
		}
		return toReturn;
	}

	/**
	 * Gets a string array of video titles in the media library
	 * 
	 * @return Returns string array of video titles
	 */
	public String[] getVideoTitles() {
		String[] toReturn = new String[(int) this.library.stream().filter(m -> m.getMediaType() == 1).count()];
		int k = 0;

		for (int i = 0; i < this.library.size(); i++) {
			if (this.library.get(i).getMediaType() == 1) {
				toReturn[k] = this.library.get(i).getTitle();
				k++;
			}
		}
		return toReturn;
	}

	/**
	 * Converts a MediaLibrary to a JSON format
	 * 
	 * @return returns a string in JSON format.
	 */
	public String toJSONString() {
		JSONObject obj = new JSONObject();
		for (int i = 0; i < this.library.size(); i++) {
			// Titles become keys, so with duplicate titles only the last item is written.
			// Reloading such a file yields fewer items.
			obj.put(library.get(i).getTitle(), library.get(i).toJson());
		}
		return obj.toString();
	}

	/**
	 * exports media library to a JSON file.
	 * 
	 * @param out
	 *            filename to create
	 */
	public void toJsonFile(String out) {
		try {
			// An existing file at this path is replaced.
			PrintWriter toWrite = new PrintWriter(out);
			toWrite.println(this.toJSONString());
			toWrite.close();
		} catch (Exception e) {
			System.out.println("exception: " + e.getMessage());
			e.printStackTrace();
		}

	}

	// Testing method
	public static void main(String[] args) {
		System.out.println("==Importing from media.json==");
		MediaLibrary library = new MediaLibrary("media.json");
		for (String title : library.getTitles()) {
			System.out.print(title + "|");
		}
		System.out.println("\nRemoving: Minions Banana Song");
		library.remove("Minions Banana Song");

		System.out.println("==After Removal==");
		for (String title : library.getTitles()) {
			System.out.print(title + "|");
		}
		System.out.println("\nAdding: Bonetrousle");
		library.add(new MediaDescription(0, "Bonetrousle", "TobyFox", "UNDERTALE Soundtrack", "Soundtrack", "Bonetrousle.mp3"));
		System.out.println("==After additions==");
		for (String title : library.getTitles()) {
			System.out.print(title + "|");
		}
		System.out.println("\nExporting: mediaAfter.json");
		library.toJsonFile("mediaAfter.json");
		System.out.println("==New library from mediaAfter.json==");
		// Reloading the exported file checks that the export and import round-trip.
		MediaLibrary reloaded = new MediaLibrary("mediaAfter.json");
		for (String title : reloaded.getTitles()) {
			System.out.print(title + "|");
		}
	}

}
