/*
 * Holds one column's byte array, sized by the constructor argument, and a position that starts at
 * zero.
 */
package barcode;

public final class BarcodeColumn {

  public final byte[] data;
  public int position;

  public BarcodeColumn(int barcodeRowHeight) {
    this.data = new byte[barcodeRowHeight];
    this.position = 0;
  }
}
