package mobi.norrelor.bigsix;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mobi.norrelor.bigsix";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.99.45";
  public static final int VERSION_CODE = 229;
}
