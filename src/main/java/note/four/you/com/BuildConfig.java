package note.four.you.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
