// Stand-in for the Flex SDK class flash.swf.tags.DefineSound (14).
package flash.swf.tags;

public class DefineSound extends DefineTag {
	/** 2: MP3. */
	public int format;
	/** 0: 5.5 kHz, 1: 11 kHz, 2: 22 kHz, 3: 44 kHz. */
	public int rate;
	/** 1: 16-bit samples. */
	public int size;
	/** 1: stereo, 0: mono. */
	public int type;
	public long sampleCount;
	public byte[] data;

	public DefineSound() {
		super(14);
	}
}
