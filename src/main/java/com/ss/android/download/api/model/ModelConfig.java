/*
 * Holds a download's url, path, label, mime type and extra text. Callers fill ModelConfigBuilder
 * through chained setters, and build() copies the builder's fields into a new ModelConfig.
 */
package com.ss.android.download.api.model;

public class ModelConfig {

  public String url;
  /**
   * The empty default never survives construction: the constructor copies the builder's label,
   * which stays null unless setLabel is called.
   */
  public String label = "";
  public String mimeType;
  public String path;
  public String extra;

  public ModelConfig(ModelConfigBuilder builder){
    url = ModelConfigBuilder.getUrl(builder);
    label = ModelConfigBuilder.getLabel(builder);
    // Copied from the builder's public mimeType field, which is set by direct assignment.
    mimeType = ModelConfigBuilder.getMimeType(builder);
    path = ModelConfigBuilder.getPath(builder);
    extra = ModelConfigBuilder.getExtra(builder);
  }

  public static class ModelConfigBuilder{
    public String url;    //下载地址

    public String path;  //下载路径

    public String label;

    public String mimeType;  //下载文件的类型

    public String extra;

    public static String getUrl(ModelConfigBuilder builder){
      return builder.url;
    }

    public static String getPath(ModelConfigBuilder builder){
      return builder.path;
    }

    public static String getLabel(ModelConfigBuilder builder){
      return builder.label;
    }

    public static String getMimeType(ModelConfigBuilder builder){
      return builder.mimeType;
    }

    public static String getExtra(ModelConfigBuilder builder){
      return builder.extra;
    }

    public ModelConfigBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    public ModelConfigBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public ModelConfigBuilder setPath(String path) {
      this.path = path;
      return this;
    }

    public ModelConfigBuilder setExtra(String extra) {
      this.extra = extra;
      return this;
    }

    /**
     * Makes a new ModelConfig from the builder's current fields on every call, with no checks on
     * url or path.
     */
    public ModelConfig build(){
      return new ModelConfig(this);
    }
  }
}
