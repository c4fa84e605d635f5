/*
 * Grid of BarcodeColumn objects that toBytes expands into a scaled two-dimensional byte array,
 * with currentColumn picking the column that getCurrentColumn returns.
 */
package barcode;

public final class BarcodeMatrix {

  public final BarcodeColumn[] columns;
  public final int rowHeight;
  public final int columnCount;
  public int currentColumn;

  public BarcodeMatrix(int columnCount, int rowHeight) {

    this.columns = new BarcodeColumn[columnCount];

    for (int k = 0, size = this.columns.length; k < size; k++) {
      // Each column holds (rowHeight + 4) * 17 + 1 bytes, so rowHeight 3 gives 120.
      this.columns[k] =
          new BarcodeColumn((rowHeight + 4) * 17 + 1);
    }

    this.rowHeight = rowHeight * 17;
    this.columnCount = columnCount;
    // Starts at -1, so getCurrentColumn throws ArrayIndexOutOfBoundsException until currentColumn
    // is advanced.
    this.currentColumn = -1;
  }

  public BarcodeColumn getCurrentColumn() {
    return columns[currentColumn];
  }

  // Each column is stretched by the horizontal factor and stored in reverse order.
  public byte[][] toBytes(int factorHorizontal, int factorVertical) {

    byte[][] fullMatrix =
        new byte[columnCount * factorVertical][rowHeight
            * factorHorizontal];

    for (int i = 0, size = columnCount * factorVertical;
        i < size;
        i++) {

      // Integer division repeats each column factorVertical times: with factorVertical 3, rows i =
      // 0..2 copy column 0 and land at indices size-1 down to size-3.
      BarcodeColumn column = columns[i / factorVertical];
      int length = column.data.length * factorHorizontal;
      byte[] oneRow = new byte[length];
      for (int k = 0; k < length; k++) {
        // Dividing k by factorHorizontal repeats each byte, so with factor 2 the bytes a, b become
        // a, a, b, b.
        oneRow[k] = column.data[k / factorHorizontal];
      }

      fullMatrix[size - i - 1] = oneRow;
    }

    return fullMatrix;
  }
}
