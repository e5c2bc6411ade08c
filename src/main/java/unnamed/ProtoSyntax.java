/*
 * Names the three syntax kinds a protobuf schema can declare: proto2, proto3 and editions.
 */
package unnamed;

public enum ProtoSyntax {
   PROTO2,

   PROTO3,
   EDITIONS;
}
