/*
 * Maps a recognition result kind to a display string. The page overload reads the page's type and
 * defers to the type overload, whose switch returns a string built by StringDecoder for each
 * listed kind. isSpecialType and labelFor wrap these lookups with null checks. Callers holding a
 * possibly null type get false or an empty string instead of an exception.
 */
package ads.core.model;

import app.main.module.codec.StringDecoder;
import com.weldeza.bridge.home.ResultPage;
import com.weldeza.bridge.home.ResultType;

public final class ResultLabels {
  public static final String getLabel(ResultPage page) {
    // A null page throws NullPointerException here, when getType is called.
    return getLabel(page.getType());
  }

  public static final String getLabel(ResultType type) {
    // Switching on a null enum value throws NullPointerException, so a null type must be filtered
    // before this call, as labelFor does.
    switch (type) {
      case TYPE_COMMON:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_WORD_NET_PHOTO:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_WORD_WRITE_PHOTO:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_TRANSLATE:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_WORD_COMMON:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_COMMON_SIGN:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_MULTIPLE_BODY:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_VEGETABLES:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_FRUIT:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_LOGO:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_RED_WINE:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_FOOD:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_QR_CODE:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_ANIMAL:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_CAR:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_PLANT:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_GANGGUAN:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYEP_GANGJIN:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYEP_FANGMU:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYEP_YUANMU:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYPE_FLOWER:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
      case TYEP_YAOWAN_KELI:
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    // Reached for any kind not listed among the cases above, giving one shared fallback string
    // rather than an exception.
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  /** The counting kinds, detected on the device rather than by the recognition server. */
  public static final boolean isSpecialType(ResultType type) {
    // A null type short-circuits to false before isAi is called.
    return type != null && type.isAi();
  }

  /** The detector's label for a kind. */
  public static final String labelFor(ResultType type) {
    // A null type returns an empty string instead of reaching getLabel's switch, which would throw
    // on null.
    return type == null ? "" : getLabel(type);
  }
}
