package app.measure;

public class ThresholdConfig {

  public static float defaultThreshold =40f ;

  public static float maxThreshold = 40;
  /**
   * Never assigned here, so it starts at 0 rather than defaultThreshold.
   */
  public static float currentThreshold;


}
