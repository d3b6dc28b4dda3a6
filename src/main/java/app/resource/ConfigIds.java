/*
 * Int constants; AdsManager passes remote_config_defaults to setDefaultsAsync, which reads Remote
 * Config defaults from the XML resource that id names.
 */
package app.resource;

public final class ConfigIds {
  public static final int provider_paths = 2132017154;

  public static final int remote_config_defaults = 2132017155;

  public static final int standalone_badge = 2132017156;

  public static final int standalone_badge_gravity_bottom_end = 2132017157;

  public static final int standalone_badge_gravity_bottom_start = 2132017158;

  public static final int standalone_badge_gravity_top_start = 2132017159;
}
