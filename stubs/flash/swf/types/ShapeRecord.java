// Stand-in for the Flex SDK class flash.swf.types.ShapeRecord: one record of a shape, positions in
// twips.
package flash.swf.types;

public class ShapeRecord {
}
