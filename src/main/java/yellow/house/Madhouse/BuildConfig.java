package yellow.house.Madhouse;

public final class BuildConfig {
    public static final String APPLICATION_ID = "yellow.house.madhouse";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 61;
    public static final String VERSION_NAME = "1.60";
}
