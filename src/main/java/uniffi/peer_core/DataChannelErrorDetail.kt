/*
 * Describes a data channel error as one of five closed cases. SCTP and DTLS failures carry codes,
 * and either DTLS alert code may be null; the other three cases hold no data. Because the class is
 * sealed, a `when` that covers all five cases needs no else branch.
 */
package uniffi.peer_core

/**
 * データチャネルエラーの詳細
 */
sealed class DataChannelErrorDetail {
    
    /**
     * SCTP エラー: cause 番号
     */
    data class SctpFailure(
        val `causeCode`: kotlin.Int
    ) : DataChannelErrorDetail() {
        
        companion object
    }
    
    /**
     * DTLS エラー: DTLS 側の alert / エラーコード
     */
    data class DtlsFailure(
        val `sentAlertCode`: kotlin.UInt?, 
        val `receivedAlertCode`: kotlin.UInt?
    ) : DataChannelErrorDetail() {
        
        companion object
    }
    
    /**
     * SDP 構文エラー
     */
    object SdpSyntaxError : DataChannelErrorDetail()
    
    /**
     * 汎用データチャネルエラー
     */
    object DataChannelFailure : DataChannelErrorDetail()
    
    /**
     * 上記以外・詳細が取れないもの
     */
    object Unknown : DataChannelErrorDetail()
    
    
    
    companion object
}
