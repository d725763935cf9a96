package app.measure;

public class ThresholdConfig {

  public static float threshold =40f ;

  public static float delta = 40;
  /**
   * Never assigned here, so it starts at 0 rather than threshold.
   */
  public static float value;


}
