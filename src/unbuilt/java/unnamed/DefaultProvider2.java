/*
 * Returns the shared IntFactory instance, wrapped in one composer group start and end.
 */
package unnamed;

public interface DefaultProvider2 {
  default ProviderDelegate provideDefault(InteractionSourceImpl interactionSourceImpl, GroupComposer composer) {
    composer.startGroup(1257603829);
    IntFactory intFactory = IntFactory.INSTANCE;
    composer.endGroup(false);
    return intFactory;
  }
}
