package config;

/**
 * Marks the activity component as a source of configuration; nothing reads it through here.
 */
public interface ConfigProvider {
}
