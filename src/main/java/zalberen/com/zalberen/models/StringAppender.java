/*
 * Appends a value and an end character to the caller's builder and returns its full content.
 */
package zalberen.com.zalberen.models;

public final class StringAppender {
  public static String appendAndBuild(StringBuilder stringBuilder, Integer val, char end) {
    stringBuilder.append(val);
    stringBuilder.append(end);
    return stringBuilder.toString();
  }
}
