package unnamed;

public abstract class CoroutineBridge {
    public static Object awaitResult(SuspendBlock block) {
        return BlockingRunner.runBlocking(EmptyContext.INSTANCE, block);
    }
}
