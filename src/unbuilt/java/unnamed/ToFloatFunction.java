package unnamed;

import java.util.function.ToDoubleFunction;

public interface ToFloatFunction extends ValueFunction, ToDoubleFunction {
    @Override
    default double applyAsDouble(Object object) {
        return this.applyAsFloat(object);
    }

    float applyAsFloat(Object object);

    public float getFloat(Object object);

    public float combineFloat(float value, Object object);
}
