/*
 * Factory whose createExtractors result depends on the type fixed at construction, letting one
 * class stand for four container formats' extractor factories.
 */
package androidx.media3.extractor.flac;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.ts.PsExtractor;

/** Creates FLAC, Matroska, Ogg or PS extractors, selected by type. */
public final class FlacMkvOggPsExtractorsFactory implements ExtractorsFactory {
  @Override
  public final Extractor[] createExtractors() {
    // Type 0 gives FLAC, 1 Matroska and 2 Ogg; any other value, such as 3 or -1, falls through to
    // PS. Each branch returns the array built by that extractor's static helper.
    switch (type) {
      case 0:
    return FlacExtractor.zenmeRel1L1();
      case 1:
    return MatroskaExtractor.iII1lliI1LL1();
      case 2:
    return OggExtractor.zenmeRel1L1();
      default:
    return PsExtractor.zenmeRel1L1();
    }
  }
public final int type;
public FlacMkvOggPsExtractorsFactory(int type) {
this.type = type;
}
}
