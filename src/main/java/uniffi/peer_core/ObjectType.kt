package uniffi.peer_core

/**
 * Media object type, as carried in the `ot` CMCD key.
 */
enum class ObjectType {
    
    //Manifest
    M,
    //Audio only
    A,
    //Video only
    V,
    //Muxed Audio/Video
    AV,
    //Init Segment
    I,
    //Caption or subtitle
    C,
    //Timed Text Track
    TT,
    //Cryptographic Key
    K,
    //Other
    O;
    /**
     * Empty companion lets extension functions attach to ObjectType itself, like the other types
     * here.
     */
    companion object
}
