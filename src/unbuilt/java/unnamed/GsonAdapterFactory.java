/*
 * Wraps the requested Type in a TypeWrapper, passes it to the Gson instance's d method and pairs
 * the returned object with that instance. create yields a GsonResponseConverter;
 * createWithAnnotations ignores the annotations and holder and yields a GsonBodyConverter with
 * kind 9.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds converters backed by a Gson instance.
 */
public final class GsonAdapterFactory extends ConverterFactoryBase {
	
	public final com.google.gson.a gson;

	public GsonAdapterFactory(com.google.gson.a gson) {
		this.gson = gson;
	}

	@Override 
	public ValueConverter create(Type type) {com.google.gson.a gson = this.gson;
		com.google.gson.b adapter = gson.d(new TypeWrapper<>(type));
		return new GsonResponseConverter(gson, adapter);
	}

	@Override
	public ValueConverter createWithAnnotations(Type type, Annotation[] annotations, StateHolder holder) {
		com.google.gson.a gson = this.gson;
		com.google.gson.b adapter = gson.d(new TypeWrapper<>(type));
		return new GsonBodyConverter(gson, adapter, 9);
	}

	
}
