/*
 * Wraps one nullable string in a final field, which getText returns unchanged.
 */
package billing.logging;

import androidx.annotation.Nullable;

public final class TextValue {
  @Nullable
  public final String text;

  public TextValue(@Nullable String text) {
    this.text = text;
  }

  @Nullable
  public final String getText() {
    return text;
  }
}
