// Stands in for Adobe's ADF font-hinting class flash.fonts.flashtype.FlexADFData: scratch data for the outline callback.
package flash.fonts.flashtype;

public class FlexADFData {
	public ADFTypeSystem.ADFPath mPath = new ADFTypeSystem.ADFPath();
}
