/*
 * Stand-in for the Adobe AIR runtime's FREObject (the runtime is a host these machines lack).
 * It holds one ActionScript value; a getter of the wrong type throws, as the runtime's does.
 */
package com.adobe.fre;

public class FREObject {

  private final Object value;

  private FREObject(Object value) {
    this.value = value;
  }

  public static FREObject newObject(int value) {
    return new FREObject(value);
  }

  public static FREObject newObject(double value) {
    return new FREObject(value);
  }

  public static FREObject newObject(boolean value) {
    return new FREObject(value);
  }

  public static FREObject newObject(String value) {
    return new FREObject(value);
  }

  public int getAsInt() {
    return as(Integer.class);
  }

  public double getAsDouble() {
    return as(Number.class).doubleValue();
  }

  public boolean getAsBool() {
    return as(Boolean.class);
  }

  public String getAsString() {
    return as(String.class);
  }

  private <T> T as(Class<T> type) {
    if (!type.isInstance(value)) {
      throw new IllegalStateException(value + " is not a " + type.getSimpleName());
    }
    return type.cast(value);
  }
}
