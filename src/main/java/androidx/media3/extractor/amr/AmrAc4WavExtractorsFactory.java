/*
 * Factory whose createExtractors result depends on the type fixed at construction, so one class
 * can stand for three separate extractor factories.
 */
package androidx.media3.extractor.amr;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.wav.WavExtractor;

/** Creates AMR, AC-4 or WAV extractors, selected by type. */
public final class AmrAc4WavExtractorsFactory implements ExtractorsFactory {
  @Override
  public final Extractor[] createExtractors() {
    // Type 0 yields AMR extractors and 1 yields AC-4; any other value, including negatives, falls
    // through to WAV.
    switch (type) {
      case 0:
    return AmrExtractor.zenmeRel1L1();
      case 1:
    return Ac4Extractor.zenmeRel1L1();
      default:
    return WavExtractor.zenmeRel1L1();
    }
  }
public final int type;
public AmrAc4WavExtractorsFactory(int type) {
this.type = type;
}
}
