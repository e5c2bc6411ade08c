/*
 * Builds a JsonImpl in four steps. It copies every setting of the default format into a fresh
 * JsonBuilder, lets the caller's lambda change any of them and validates the indent. It then
 * freezes the result into a JsonConfiguration paired with the serializers module.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import java.util.Objects;

public abstract class JsonFactory {

   public static JsonImpl createJson(Function1 builderAction) {
      JsonFormat defaults = JsonFormat.DEFAULT;
      // getClass() acts as a null check on the default format.
      defaults.getClass();
      JsonBuilder optBuilder = new JsonBuilder();
      JsonConfiguration config = defaults.configuration;
      optBuilder.encodeDefaults = config.encodeDefaults;
      optBuilder.isLenient = config.isLenient;
      optBuilder.ignoreUnknownKeys = config.ignoreUnknownKeys;
      optBuilder.prettyPrint = config.prettyPrint;
      optBuilder.prettyPrintIndent = config.prettyPrintIndent;
      optBuilder.explicitNulls = config.explicitNulls;
      optBuilder.useArrayPolymorphism = config.useArrayPolymorphism;
      optBuilder.coerceInputValues = config.coerceInputValues;
      optBuilder.serializersModule = defaults.module;
      optBuilder.classDiscriminator = config.classDiscriminator;
      optBuilder.allowSpecialFloatingPointValues = config.allowSpecialFloatingPointValues;
      // The lambda sees the copied defaults and may change any field; only the indent and the
      // module are checked afterwards.
      builderAction.invoke(optBuilder);
      boolean prettyPrint = optBuilder.prettyPrint;
      String indent = optBuilder.prettyPrintIndent;
      // Without pretty printing the indent must stay exactly four spaces, so prettyPrint false
      // with indent "\t" fails.
      if (!prettyPrint) {
         if (!Intrinsics.areEqual(indent, "    ")) {
            Failures.illegalArgument("Indent should not be specified when default printing mode is used");
            return null;
         }
      } else if (!Intrinsics.areEqual(indent, "    ")) {
         String symbols = optBuilder.prettyPrintIndent;
         for (int i = 0; i < symbols.length(); i++) {
            char symbol = symbols.charAt(i);
            if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
               Failures.illegalArgument("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ",
                       optBuilder.prettyPrintIndent);
               return null;
            }
         }
      }

      // The argument order differs from the copy above (ignoreUnknownKeys before prettyPrint,
      // isLenient fourth) and must follow the JsonConfiguration constructor, or settings land in
      // the wrong slots.
      JsonConfiguration configuration = new JsonConfiguration(optBuilder.encodeDefaults, optBuilder.ignoreUnknownKeys, optBuilder.prettyPrint,
              optBuilder.isLenient, optBuilder.prettyPrintIndent, optBuilder.explicitNulls, optBuilder.coerceInputValues,
              optBuilder.useArrayPolymorphism, optBuilder.classDiscriminator, optBuilder.allowSpecialFloatingPointValues);
      // If the lambda set the serializers module to null, requireNonNull throws
      // NullPointerException here.
      return new JsonImpl(configuration, Objects.requireNonNull(optBuilder.serializersModule));
   }
}
