/*
 * Supplies display text for order rejection and cancellation reason codes in three languages, as a
 * nested map whose outer key is a language code and whose inner key is a reason code string. The
 * object is itself a no-argument function value, so calling it runs invoke, which builds every
 * table from scratch on each call. A lookup takes two exact, case-sensitive get calls, and either
 * can return null: the outer one for a language with no table, the inner one for a code that a
 * table has no entry for. Each table is a LinkedHashMap, so iterating follows the order of the put
 * calls, and the three tables do not share one order.
 */
package io.garvotix.exchange.trading.ui.order.util

import java.util.Locale

// Builds the rejection reason texts, keyed by language code and then by reason code.
internal object SocketRejectedReasonHelperMap : () -> Map<String, Map<String, String>> {
    /**
     * The expression body creates a new outer LinkedHashMap, fills it inside apply and returns it,
     * so two calls give two separate map instances with equal contents, and nothing is cached
     * between calls. The declared type is the read-only Map interface. The three outer puts run in
     * the order Chinese, Korean, English, which is the order the outer keys iterate. Worked
     * lookup: invoke()[Locale.KOREAN.language]?.get("NoSelfCross") picks the "ko" table and
     * returns its Korean text, while invoke()["ja"] returns null because no Japanese table is
     * added.
     */
    override fun invoke(): Map<String, Map<String, String>> = LinkedHashMap<String, Map<String, String>>().apply {

    // The outer key is only the language part of the locale. Locale.SIMPLIFIED_CHINESE is zh_CN,
    // but its language is "zh", so the region is dropped. A caller that looks up by
    // Locale.language gets this same table for zh_TW, whose language is also "zh".
    put(
        /*key=*/Locale.SIMPLIFIED_CHINESE.language,
        /*value=*/LinkedHashMap<String, String>().apply {

            // Each of the three tables starts with the same four keys, NULL_VAL, Error_Code, None
            // and Other, before the reason codes. All three tables define all four, so looking up
            // any of them in a table that exists never returns null.
            put(
                /*key=*/"NULL_VAL",
                /*value*/""
            )

            // Only this table gives Error_Code a translated label. The Korean and English tables
            // both map it to the English words "Error Code", and all three map None to the literal
            // string "None".
            put(
                /*key=*/"Error_Code",
                /*value*/"错误原因"
            )

            put(
                /*key=*/"None",
                /*value*/"None"
            )

            // Other is translated here but is the English word "Other" in both the Korean and the
            // English tables, so Korean users see English for this key.
            put(
                /*key=*/"Other",
                /*value*/"其他"
            )

            put(
                /*key=*/"ExchangeUnavailable",
                /*value*/"交易关闭"
            )

            // Reason codes are matched exactly and case-sensitively against these keys. A code
            // such as "orderexceedslimit", or one with surrounding spaces, finds no entry, and get
            // returns null instead of this text.
            put(
                /*key=*/"OrderExceedsLimit",
                /*value*/"下单量过大"
            )

            put(
                /*key=*/"IncorrectQty",
                /*value*/"数量错误"
            )

            put(
                /*key=*/"TooLateToCancel",
                /*value*/"订单已被取消"
            )

            put(
                /*key=*/"UnknownOrder",
                /*value*/"未知订单"
            )

            // Here this code has a translated text. In the Korean and English tables the value is
            // the code string itself, so those users see the raw identifier
            // "UnableToProcessOrderMassCancelRequest" as the message.
            put(
                /*key=*/"UnableToProcessOrderMassCancelRequest",
                /*value*/"批量取消失败"
            )

            // DuplicateClOrdId and the later DupNewCoid are separate keys with separate texts in
            // every table. A server code resolves only to the entry whose key it matches exactly,
            // never to a similar one.
            put(
                /*key=*/"DuplicateClOrdId",
                /*value*/"重复用户订单号"
            )

            put(
                /*key=*/"UnknownSymbol",
                /*value*/"未知币种"
            )

            put(
                /*key=*/"NotEnoughPos",
                /*value*/"余额不足"
            )

            put(
                /*key=*/"NoSelfCross",
                /*value*/"禁止自交易"
            )

            put(
                /*key=*/"StaleOrder",
                /*value*/"滞单"
            )

            put(
                /*key=*/"OrderExists",
                /*value*/"订单已存在"
            )

            put(
                /*key=*/"ScaleViolation",
                /*value*/"有效数位错误"
            )

            put(
                /*key=*/"UserUnableToTrade",
                /*value*/"用户不可交易"
            )

            put(
                /*key=*/"DepositSuspended",
                /*value*/"充币暂停"
            )

            put(
                /*key=*/"WithdrawSuspended",
                /*value*/"提币暂停"
            )

            // Translated here, but both the Korean and the English tables store the key string
            // itself as the value, so the text shown there is identical to the code.
            put(
                /*key=*/"SellOverNetTradeNotEnoughLockable",
                /*value*/"锁仓仓位不足"
            )

            put(
                /*key=*/"EmptyBalanceRequest",
                /*value*/"空白请求"
            )

            put(
                /*key=*/"InvestorNoSellAllowed",
                /*value*/"禁止卖币"
            )

            put(
                /*key=*/"NotMarketable",
                /*value*/"无委托市场"
            )

            put(
                /*key=*/"NoMarketPrice",
                /*value*/"暂无市场价格"
            )

            put(
                /*key=*/"PostOnlyWouldTake",
                /*value*/"挂单尝试直接吃单"
            )

            put(
                /*key=*/"AssetNotBorrowable",
                /*value*/"资产不可借贷"
            )

            // MissingRefPrice and StaleRefPrice, further down, are distinct keys with distinct
            // texts, so the two codes give different messages in all three tables.
            put(
                /*key=*/"MissingRefPrice",
                /*value*/"当前无参考价"
            )

            put(
                /*key=*/"AssetNoTransfer",
                /*value*/"非杠杆交易资产"
            )

            put(
                /*key=*/"NotEnoughBorrowable",
                /*value*/"超过借贷额度"
            )

            put(
                /*key=*/"NotEnoughTransfer",
                /*value*/"超过转账额度"
            )

            put(
                /*key=*/"NotMarginSymbol",
                /*value*/"非杠杆交易对"
            )

            put(
                /*key=*/"NoMarginProperty",
                /*value*/"无杠杆账户信息"
            )

            put(
                /*key=*/"StaleRefPrice",
                /*value*/"无实时参考价格"
            )

            put(
                /*key=*/"NoShortLockedAsset",
                /*value*/"有锁仓无法借贷"
            )

            put(
                /*key=*/"MarginTooRisky",
                /*value*/"杠杆账户风险过高"
            )

            put(
                /*key=*/"UnknownAccount",
                /*value*/"未知账户"
            )

            put(
                /*key=*/"InvalidTransfer",
                /*value*/"无效转账"
            )

            put(
                /*key=*/"HitExternalOrder",
                /*value*/"内部订单不允许外部成交"
            )

            put(
                /*key=*/"InvalidReqId",
                /*value*/"无效请求ID"
            )

            // InjetionNolip and InjectionNoFlip, a little further down, differ in spelling and are
            // two separate keys. In the Korean and English tables InjetionNolip maps to its own
            // key string, while InjectionNoFlip has prose.
            put(
                /*key=*/"InjetionNolip",
                /*value*/"仓位分配会导致仓位反向"
            )

            // FuturesTooRisky here and FutureTooRisky further down differ by one letter and are
            // two separate entries with different texts. A lookup finds only the one whose
            // spelling matches the incoming code exactly.
            put(
                /*key=*/"FuturesTooRisky",
                /*value*/"下单被合约风控阻拦"
            )

            put(
                /*key=*/"ReduceFailOnPos",
                /*value*/"ReduceOnly的订单条件不满足"
            )

            put(
                /*key=*/"InvalidInstruction",
                /*value*/"无效下单指令"
            )

            put(
                /*key=*/"NoFutureProperty",
                /*value*/"拿不到合约账号的信息"
            )

            put(
                /*key=*/"StaleMarkPrice",
                /*value*/"标记价格过期了"
            )

            // In this table MissingMarkPrice and NoMarkPrice, further down, hold the same text.
            // The English table likewise gives both "Mark Price not available.", but in the Korean
            // table only NoMarkPrice is English.
            put(
                /*key=*/"MissingMarkPrice",
                /*value*/"标记价格缺失"
            )

            put(
                /*key=*/"InjectionNoFlip",
                /*value*/"Injection不允许导致仓位flip"
            )

            put(
                /*key=*/"NotZeroTakeover",
                /*value*/"接管违反使仓位归零"
            )

            put(
                /*key=*/"NotEnoughCollateral",
                /*value*/"资金划转失败因资金不足"
            )

            put(
                /*key=*/"AccountNoTrade",
                /*value*/"账户不能交易"
            )

            put(
                /*key=*/"SymbolNoTrade",
                /*value*/"无效交易对"
            )

            put(
                /*key=*/"SelfCrossCancelOld",
                /*value*/"自交易取消旧订单"
            )

            put(
                /*key=*/"StaleCancel",
                /*value*/"取消超过28天旧订单"
            )

            put(
                /*key=*/"StopPendingCancel",
                /*value*/"取消止盈止损单"
            )

            put(
                /*key=*/"ForceCancel",
                /*value*/"内部取消订单"
            )

            put(
                /*key=*/"ExchangeCancel",
                /*value*/"系统取消订单"
            )

            put(
                /*key=*/"OrderQtyPxZeroOrNegative",
                /*value*/"无效订单量或价格"
            )

            put(
                /*key=*/"SellBTMXNotAllowed",
                /*value*/"平台币限制卖出"
            )

            // FutureAcctUnknownSymbol and FuturesAcctUnknownSymbol, further down, are both present
            // as separate keys, one letter apart. Each resolves only through an exact match.
            put(
                /*key=*/"FutureAcctUnknownSymbol",
                /*value*/"合约账号无效交易对"
            )

            put(
                /*key=*/"NullOrderType",
                /*value*/"订单类别缺失"
            )

            put(
                /*key=*/"InvalidIOONonFutAcct",
                /*value*/"非合约无效IOO"
            )

            put(
                /*key=*/"InvalidStopByInstruction",
                /*value*/"无效触发设置"
            )

            put(
                /*key=*/"StopProfitForNonFuture",
                /*value*/"非合约无效止盈止损"
            )

            put(
                /*key=*/"InvalidIOO",
                /*value*/"IOO无效参数"
            )

            put(
                /*key=*/"NoOpenForCancel",
                /*value*/"撤销无原始订单"
            )

            put(
                /*key=*/"StopPriceOnTrigger",
                /*value*/"触发价格已超"
            )

            put(
                /*key=*/"InvalidMarketPrice",
                /*value*/"无效市场价格"
            )

            // DupNewCoid, DupStopCoid and DupCancelCoid form three adjacent entries in the same
            // order in all three tables.
            put(
                /*key=*/"DupNewCoid",
                /*value*/"重复订单号"
            )

            put(
                /*key=*/"DupStopCoid",
                /*value*/"重复条件订单号"
            )

            put(
                /*key=*/"DupCancelCoid",
                /*value*/"重复撤销订单号"
            )

            // In this table PosStopZeroPos comes right after DupCancelCoid. The English table does
            // the same, but the Korean table places it after PosStopCancel. Since iteration
            // follows insertion, the tables must be matched by key, not by position.
            put(
                /*key=*/"PosStopZeroPos",
                /*value*/"持仓止损单因为无仓位取消触发"
            )

            put(
                /*key=*/"InvalidPosStopNonFuture",
                /*value*/"非合约持仓止损单"
            )

            put(
                /*key=*/"OpenWithStopHasPos",
                /*value*/"开仓保护单已有仓位时无效"
            )

            put(
                /*key=*/"OpenWithStopExists",
                /*value*/"已存在开仓保护单"
            )

            put(
                /*key=*/"OpenWithStopLossPriceError",
                /*value*/"开仓保护单止损价格有误"
            )

            put(
                /*key=*/"OpenWithTakeProfitPriceError",
                /*value*/"开仓保护单止盈价格有误"
            )

            put(
                /*key=*/"PosStopCancel",
                /*value*/"仓位止盈止损订单取消"
            )

            put(
                /*key=*/"PosStopInvalidPos",
                /*value*/"持仓条件单下单方向错误"
            )

            put(
                /*key=*/"PosStopExists",
                /*value*/"已存在持仓条件单"
            )

            put(
                /*key=*/"MissingStopPrice",
                /*value*/"条件订单无条件价格"
            )

            // The same key is put again a few entries below with a different string. Only the
            // later value is kept, so this text is never returned. LinkedHashMap keeps a key's
            // first insertion position when it is re-put, so PostOnlyModeReject still iterates
            // here, before PostOnlyModeCxl.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"系统只挂单状态，不能成交"
            )

            put(
                /*key=*/"PostOnlyModeCxl",
                /*value*/"系统只挂单状态，取消条件订单"
            )

            put(
                /*key=*/"CancelOnlyModeCxl",
                /*value*/"非交易时间，已取消条件订单"
            )

            // This repeated put replaces the earlier value for PostOnlyModeReject instead of
            // adding a second entry, so the table size does not grow and lookups of this key
            // return this string.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"系统只能挂单，不能成交"
            )

            put(
                /*key=*/"CancelOnlyModeReject",
                /*value*/"非交易时间，订单被拒绝"
            )

            // Values can hold full sentences with CJK punctuation. They are returned as stored,
            // with no formatting or placeholders applied.
            put(
                /*key=*/"MinBalanceReject",
                /*value*/"拒绝提币；提币将导致账户资产小于最低资产要求"
            )

            put(
                /*key=*/"AcctBuySellViolation",
                /*value*/"违反账号只买只卖协议"
            )

            put(
                /*key=*/"MarginAcctUnknownSymbol",
                /*value*/"非杠杆交易对出现在杠杆账号里"
            )

            put(
                /*key=*/"FuturesAcctUnknownSymbol",
                /*value*/"非合约交易对出现在合约账号里"
            )

            put(
                /*key=*/"NoMarkPrice",
                /*value*/"标记价格缺失"
            )

            put(
                /*key=*/"InvalidPosStopOrder",
                /*value*/"无效开仓单"
            )

            put(
                /*key=*/"NoMarginGroupSwitchOnLiquidation",
                /*value*/"爆仓期间禁止仓位类型转换"
            )

            put(
                /*key=*/"ContractNotInIsoMarginGroup",
                /*value*/"非逐仓合约"
            )

            put(
                /*key=*/"UnsupportedMarginGroupType",
                /*value*/"更改仓位无效类型"
            )

            put(
                /*key=*/"LeverageOutOfBound",
                /*value*/"杠杆超出最大上限"
            )

            put(
                /*key=*/"NotIsoMarginGroup",
                /*value*/"非逐仓划转保证金无效"
            )

            put(
                /*key=*/"FuturesNotEnoughMargin",
                /*value*/"合约保证金不够"
            )

            put(
                /*key=*/"FuturesTargetLeverageTooHigh",
                /*value*/"目标杠杆超过允许范围"
            )

            put(
                /*key=*/"FutrInsufficientMarginOnOrder",
                /*value*/"可用保证金不足，请充值"
            )

            // The value is returned verbatim, including the space before the full-width semicolon
            // and the closing full stop, so any layout must work with the string as stored.
            put(
                /*key=*/"FutrPosnExposureTooHighOnOrder",
                /*value*/"下单数量超过当前仓位风险限额上限 ；您可降低杠杆倍数或者减少下单数量后继续操作。"
            )

            put(
                /*key=*/"FutureTooRisky",
                /*value*/"合约风险过大"
            )

            put(
                /*key=*/"PositionExceedsLimit",
                /*value*/"金额过大，未上账"
            )

            put(
                /*key=*/"HeartbeatCancel",
                /*value*/"交易频率过低导致取消订单"
            )

            put(
                /*key=*/"Liquidation",
                /*value*/"强平发生系统取消委托订单"
            )

            put(
                /*key=*/"CancelAndClose",
                /*value*/"全部平仓取消订单"
            )

            // This is the first of seven keys, from here to ExistsOpenPositionInNonHedgeMode, that
            // the Chinese and English tables define but the Korean table does not. For example,
            // invoke()["ko"]?.get("ContractLimitPriceOutOfBound") returns null while the "en"
            // lookup returns text, so any fallback has to come from the caller.
            put(
                /*key=*/"ContractLimitPriceOutOfBound",
                /*value*/"合约单限价超出可成交价过高或过低"
            )

            put(
                /*key=*/"ClosePosMustReduceOnly",
                /*value*/"平仓委托提交失败。请检查现有仓位和当前委托。"
            )

            put(
                /*key=*/"IncompatiblePositionMode",
                /*value*/"无效订单仓位模式"
            )

            put(
                /*key=*/"TrailingInNonFutures",
                /*value*/"不支持跟踪止损委托"
            )

            put(
                /*key=*/"HedgeModeInNonFutures",
                /*value*/"无效合约参数"
            )

            put(
                /*key=*/"HedgeModeCloseShouldReduceOnly",
                /*value*/"平仓单缺少只减仓参数"
            )

            put(
                /*key=*/"ExistsOpenPositionInNonHedgeMode",
                /*value*/"仓位模式错误"
            )

            // The value starts with a space, and the next two values end with one or carry spaces
            // on both sides. The strings are kept exactly as written, so a caller that needs
            // trimmed text must trim it.
            put(
                /*key=*/"FuturesCloseExceedsPos",
                /*value*/" 平仓数量超过仓位数量"
            )

            put(
                /*key=*/"FutrNoTradingOnLiquidation",
                /*value*/"清算过程中不可交易 "
            )

            put(
                /*key=*/"MaxNumOrderRestricted",
                /*value*/" 订单数量超过最大可提交数量 "
            )

            put(
                /*key=*/"MultiAddNoOrigPos",
                /*value*/"市价加仓失败，加仓仓位不存在"
            )

            // This is the last Chinese entry. For this key the English table stores "Duplicate
            // Close out" and the Korean table stores "Duplicate Closeout", two different
            // spellings.
            put(
                /*key=*/"DuplicateCloseout",
                /*value*/"重复平仓"
            )
        }
    )

    // Locale.KOREAN has only a language, "ko", so this key equals its language code. Like the
    // other tables, this one is a fresh LinkedHashMap filled in place by apply.
    put(
        /*key=*/Locale.KOREAN.language,
        /*value=*/LinkedHashMap<String, String>().apply {

            put(
                /*key=*/"NULL_VAL",
                /*value*/""
            )

            // Error_Code and Other carry English text in this table, the same strings as in the
            // English table.
            put(
                /*key=*/"Error_Code",
                /*value*/"Error Code"
            )

            put(
                /*key=*/"None",
                /*value*/"None"
            )

            put(
                /*key=*/"Other",
                /*value*/"Other"
            )

            put(
                /*key=*/"ExchangeUnavailable",
                /*value*/"거래기능이 일시중단되었습니다."
            )

            put(
                /*key=*/"OrderExceedsLimit",
                /*value*/"주문량이 너무 큽니다."
            )

            // Several Korean values in this table contain a double space between words. These are
            // stored and returned as written, so a comparison against a single-spaced string would
            // fail.
            put(
                /*key=*/"IncorrectQty",
                /*value*/"주문량이 너무  작습니다"
            )

            put(
                /*key=*/"TooLateToCancel",
                /*value*/"주문이 이미  취소되었습니다"
            )

            put(
                /*key=*/"UnknownOrder",
                /*value*/"알 수 없는  주문입니다"
            )

            // The value equals the key, so this code shows up unchanged as the message. The same
            // happens for SellOverNetTradeNotEnoughLockable and InjetionNolip in this table.
            put(
                /*key=*/"UnableToProcessOrderMassCancelRequest",
                /*value*/"UnableToProcessOrderMassCancelRequest"
            )

            put(
                /*key=*/"DuplicateClOrdId",
                /*value*/"중복 주문 ID"
            )

            put(
                /*key=*/"UnknownSymbol",
                /*value*/"자산을 알 수  없습니다"
            )

            put(
                /*key=*/"NotEnoughPos",
                /*value*/"불충분한 포지션"
            )

            put(
                /*key=*/"NoSelfCross",
                /*value*/"자전거래는  금지입니다"
            )

            put(
                /*key=*/"StaleOrder",
                /*value*/"처리시간을  초과했습니다"
            )

            put(
                /*key=*/"OrderExists",
                /*value*/"이 주문은 이미  존재합니다"
            )

            put(
                /*key=*/"ScaleViolation",
                /*value*/"부정확한  자릿수입니다"
            )

            put(
                /*key=*/"UserUnableToTrade",
                /*value*/"이 계정의  거래기능이 중지되었습니다"
            )

            put(
                /*key=*/"DepositSuspended",
                /*value*/"이 계정의  입금기능이 중지되었습니다"
            )

            put(
                /*key=*/"WithdrawSuspended",
                /*value*/"이 계정의  출금기능이 중지되었습니다"
            )

            put(
                /*key=*/"SellOverNetTradeNotEnoughLockable",
                /*value*/"SellOverNetTradeNotEnoughLockable"
            )

            put(
                /*key=*/"EmptyBalanceRequest",
                /*value*/"요청이 비어있을  수 없습니다"
            )

            // In this table InvestorNoSellAllowed and NotMarketable, the next entry, hold the same
            // string, so the two codes show one message. In the English table they have different
            // texts.
            put(
                /*key=*/"InvestorNoSellAllowed",
                /*value*/"시장 참조를  찾을 수 없습니다"
            )

            put(
                /*key=*/"NotMarketable",
                /*value*/"시장 참조를  찾을 수 없습니다"
            )

            put(
                /*key=*/"NoMarketPrice",
                /*value*/"시장가 불가능"
            )

            put(
                /*key=*/"PostOnlyWouldTake",
                /*value*/"Post-only  주문 실행"
            )

            put(
                /*key=*/"AssetNotBorrowable",
                /*value*/"자산을 빌릴 수  없습니다"
            )

            put(
                /*key=*/"MissingRefPrice",
                /*value*/"참조 가격을  이용할 수 없습니다"
            )

            put(
                /*key=*/"AssetNoTransfer",
                /*value*/"마진 자산이  아닌 것은 전송불가합니다"
            )

            put(
                /*key=*/"NotEnoughBorrowable",
                /*value*/"최대대여자산  초과"
            )

            put(
                /*key=*/"NotEnoughTransfer",
                /*value*/"최대전송자산  초과"
            )

            put(
                /*key=*/"NotMarginSymbol",
                /*value*/"이 자산은 마진  자산이 아닙니다"
            )

            put(
                /*key=*/"NoMarginProperty",
                /*value*/"마진 계정의  정보를 찾을 수 없습니다"
            )

            put(
                /*key=*/"StaleRefPrice",
                /*value*/"현재 참조  가격을 이용할 수 없습니다"
            )

            put(
                /*key=*/"NoShortLockedAsset",
                /*value*/"이 계정의  대출기능이 중지되었습니다"
            )

            put(
                /*key=*/"MarginTooRisky",
                /*value*/"시스템 허용  레벨을 초과하는 마진 노출"
            )

            put(
                /*key=*/"UnknownAccount",
                /*value*/"알 수 없는  계정"
            )

            put(
                /*key=*/"InvalidTransfer",
                /*value*/"이 전송은  유효하지 않습니다"
            )

            put(
                /*key=*/"HitExternalOrder",
                /*value*/"이것은 내부  거래입니다"
            )

            put(
                /*key=*/"InvalidReqId",
                /*value*/"요청 ID가  유효하지 않습니다"
            )

            put(
                /*key=*/"InjetionNolip",
                /*value*/"InjetionNolip"
            )

            put(
                /*key=*/"FuturesTooRisky",
                /*value*/"시스템 허용 레벨 초과하는 선물 계정 익스포져"
            )

            put(
                /*key=*/"ReduceFailOnPos",
                /*value*/"포지션 감소 실패"
            )

            put(
                /*key=*/"InvalidInstruction",
                /*value*/"유효하지 않은 주문"
            )

            put(
                /*key=*/"NoFutureProperty",
                /*value*/"선물 계정 정보 누락"
            )

            put(
                /*key=*/"StaleMarkPrice",
                /*value*/"정지된 마크 가격"
            )

            // Here MissingMarkPrice has Korean text, while NoMarkPrice further down has English
            // text, so the two codes read differently in this table.
            put(
                /*key=*/"MissingMarkPrice",
                /*value*/"누락된 마크 가격"
            )

            put(
                /*key=*/"InjectionNoFlip",
                /*value*/"자금 투입으로 포지션 변경 가능"
            )

            put(
                /*key=*/"NotZeroTakeover",
                /*value*/"인수가 잔여를 남김"
            )

            put(
                /*key=*/"NotEnoughCollateral",
                /*value*/"불충분한 담보"
            )

            put(
                /*key=*/"AccountNoTrade",
                /*value*/"계정 거래 불가"
            )

            put(
                /*key=*/"SymbolNoTrade",
                /*value*/"페어 거래 불가"
            )

            put(
                /*key=*/"SelfCrossCancelOld",
                /*value*/"교차 주문으로 인하여 기존의 주문 취소"
            )

            put(
                /*key=*/"StaleCancel",
                /*value*/"미체결 주문 28일 경과 후 자동 취소"
            )

            put(
                /*key=*/"StopPendingCancel",
                /*value*/"보류중인 주문 중단 취소"
            )

            put(
                /*key=*/"ForceCancel",
                /*value*/"내부적으로 취소"
            )

            put(
                /*key=*/"ExchangeCancel",
                /*value*/"거래소에서 취소"
            )

            put(
                /*key=*/"OrderQtyPxZeroOrNegative",
                /*value*/"주문 수량 또는 가격 오류"
            )

            put(
                /*key=*/"SellBTMXNotAllowed",
                /*value*/"ASD 매도 금지 계정"
            )

            put(
                /*key=*/"FutureAcctUnknownSymbol",
                /*value*/"선물 계정에서 거래불가 심볼"
            )

            put(
                /*key=*/"NullOrderType",
                /*value*/"주문 종류 선택 필요"
            )

            put(
                /*key=*/"InvalidIOONonFutAcct",
                /*value*/"IOO는 선물 계정에서만 가능"
            )

            put(
                /*key=*/"InvalidStopByInstruction",
                /*value*/"중지 지시 오류"
            )

            put(
                /*key=*/"StopProfitForNonFuture",
                /*value*/"SL/TP는 선물 계정에서만 가능"
            )

            put(
                /*key=*/"InvalidIOO",
                /*value*/"IOO 기능 오류"
            )

            put(
                /*key=*/"NoOpenForCancel",
                /*value*/"취소할 미체결 주문 없음"
            )

            put(
                /*key=*/"StopPriceOnTrigger",
                /*value*/"스탑 가격이 시작 가격에 도달"
            )

            put(
                /*key=*/"InvalidMarketPrice",
                /*value*/"시장 가격 오류"
            )

            put(
                /*key=*/"DupNewCoid",
                /*value*/"동일 주문 존재"
            )

            put(
                /*key=*/"DupStopCoid",
                /*value*/"스탑 주문이 이미 존재"
            )

            // After DupCancelCoid, this table follows its own order: InvalidPosStopNonFuture,
            // OpenWithStopHasPos, OpenWithStopExists, PosStopCancel, then PosStopZeroPos. The
            // Chinese and English tables put PosStopZeroPos first, so positional iteration differs
            // while keyed lookups are unaffected.
            put(
                /*key=*/"DupCancelCoid",
                /*value*/"이미 취소된 주문"
            )

            put(
                /*key=*/"InvalidPosStopNonFuture",
                /*value*/"스탑 주문 포지션은 선물 계정에서만 사용 가능"
            )

            put(
                /*key=*/"OpenWithStopHasPos",
                /*value*/"포지션을 가지고 있는 경우 스탑 주문으로 포지션 주문 불가능"
            )

            put(
                /*key=*/"OpenWithStopExists",
                /*value*/"스탑 주문으로 포지션 이미 존재"
            )

            put(
                /*key=*/"PosStopCancel",
                /*value*/"스탑 주문 포지션 취소"
            )

            put(
                /*key=*/"PosStopZeroPos",
                /*value*/"포지션이 없어 스탑 주문 포지션 취소"
            )

            // From this entry on, the Korean table stores English text. Most of it equals the
            // English table's strings, but a few entries below differ in wording or trailing
            // spaces, so the two tables cannot be treated as sharing one set of values.
            put(
                /*key=*/"OpenWithStopLossPriceError",
                /*value*/"Open Position Order with Wrong Stop Loss Price"
            )

            put(
                /*key=*/"OpenWithTakeProfitPriceError",
                /*value*/"Open Position Order with Wrong Take Profit Price"
            )

            put(
                /*key=*/"PosStopInvalidPos",
                /*value*/"Postion Stop Order Rejected Due to Invalid Position"
            )

            put(
                /*key=*/"PosStopExists",
                /*value*/"Position Stop Order Already Exists"
            )

            put(
                /*key=*/"MissingStopPrice",
                /*value*/"Stop Order with No Stop Price"
            )

            // PostOnlyModeReject is put twice in this table, here and a few entries below, with
            // the same string both times. The second put overwrites with an equal value, so
            // neither the result nor the entry order changes.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"Post-only mode reject"
            )

            put(
                /*key=*/"PostOnlyModeCxl",
                /*value*/"Post-only mode cancel"
            )

            put(
                /*key=*/"CancelOnlyModeCxl",
                /*value*/"Cancel-only mode cancel"
            )

            // This re-put keeps the key's earlier position and leaves the same string in place.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"Post-only mode reject"
            )

            put(
                /*key=*/"CancelOnlyModeReject",
                /*value*/"Cancel-only mode reject"
            )

            put(
                /*key=*/"MinBalanceReject",
                /*value*/"Rejected by user minimum balance setting"
            )

            put(
                /*key=*/"AcctBuySellViolation",
                /*value*/"Only buy or sell permitted for this account."
            )

            put(
                /*key=*/"MarginAcctUnknownSymbol",
                /*value*/"This asset not supported in the margin account."
            )

            put(
                /*key=*/"FuturesAcctUnknownSymbol",
                /*value*/"This asset not supported in the futures account."
            )

            put(
                /*key=*/"NoMarkPrice",
                /*value*/"Mark Price not available."
            )

            put(
                /*key=*/"InvalidPosStopOrder",
                /*value*/"Invalid open order."
            )

            put(
                /*key=*/"NoMarginGroupSwitchOnLiquidation",
                /*value*/"Futures mode switch not permited during liquidation."
            )

            put(
                /*key=*/"ContractNotInIsoMarginGroup",
                /*value*/"Not eligible for the isolated futures."
            )

            put(
                /*key=*/"UnsupportedMarginGroupType",
                /*value*/"This futures mode not supported."
            )

            put(
                /*key=*/"LeverageOutOfBound",
                /*value*/"Exceeded the maximum leverage limit."
            )

            put(
                /*key=*/"NotIsoMarginGroup",
                /*value*/"Invalid collateral transfer for the non-isolated futures mode."
            )

            put(
                /*key=*/"FuturesNotEnoughMargin",
                /*value*/"Insufficient futures collateral."
            )

            put(
                /*key=*/"FuturesTargetLeverageTooHigh",
                /*value*/"Leverage beyond limit."
            )

            put(
                /*key=*/"FutrInsufficientMarginOnOrder",
                /*value*/"Insufficient margin collateral. Please transfer funds into your futures account."
            )

            put(
                /*key=*/"FutrPosnExposureTooHighOnOrder",
                /*value*/"The order amount would exceed the risk threshold. Please lower your leverage or reduce order amount to continue operations."
            )

            put(
                /*key=*/"FutureTooRisky",
                /*value*/"Futures collateral exposure higher than system‘s acceptable level"
            )

            put(
                /*key=*/"PositionExceedsLimit",
                /*value*/"Deposit amount is too large."
            )

            // The leading space in this value is kept, and the English table stores the same
            // string with the same space.
            put(
                /*key=*/"HeartbeatCancel",
                /*value*/" Canceled due to inactive trading interval"
            )

            put(
                /*key=*/"Liquidation",
                /*value*/"Canceled due to forced liquidation"
            )

            // After CancelAndClose this table goes straight to FuturesCloseExceedsPos. It has no
            // entries for the seven keys that the other two tables insert between them, so lookups
            // of those codes under "ko" return null.
            put(
                /*key=*/"CancelAndClose",
                /*value*/"Canceled due to close All"
            )

            // This value has no trailing space, whereas the English table's value for this key
            // ends with one. The same holds for FutrNoTradingOnLiquidation next.
            put(
                /*key=*/"FuturesCloseExceedsPos",
                /*value*/"Exceeded the amount of your current positions"
            )

            put(
                /*key=*/"FutrNoTradingOnLiquidation",
                /*value*/"Trading is not available during the liquidation"
            )

            // The text here, "Max Num Order Restricted", differs in wording from the English
            // table's "Max number order restricted" for the same key.
            put(
                /*key=*/"MaxNumOrderRestricted",
                /*value*/"Max Num Order Restricted"
            )

            put(
                /*key=*/"MultiAddNoOrigPos",
                /*value*/"Failed to add the position at market price, the position does not exist"
            )

            // This is the last Korean entry. Its spelling "Duplicate Closeout" differs from the
            // English table's "Duplicate Close out".
            put(
                /*key=*/"DuplicateCloseout",
                /*value*/"Duplicate Closeout"
            )
        }
    )

    // Locale.US is en_US, but only its language "en" becomes the key. A caller that looks up by
    // the language of any English locale, such as en_GB, reaches this table.
    put(
        /*key=*/Locale.US.language,
        /*value=*/LinkedHashMap<String, String>().apply {

            put(
                /*key=*/"NULL_VAL",
                /*value*/""
            )

            put(
                /*key=*/"Error_Code",
                /*value*/"Error Code"
            )

            put(
                /*key=*/"None",
                /*value*/"None"
            )

            put(
                /*key=*/"Other",
                /*value*/"Other"
            )

            // This value ends with a space, as do several others in this table, for example
            // MissingRefPrice and SellBTMXNotAllowed. Strings are kept verbatim.
            put(
                /*key=*/"ExchangeUnavailable",
                /*value*/"Trading function is temporarily disabled. "
            )

            put(
                /*key=*/"OrderExceedsLimit",
                /*value*/"Order amount is too large"
            )

            put(
                /*key=*/"IncorrectQty",
                /*value*/"Order amount is too small"
            )

            put(
                /*key=*/"TooLateToCancel",
                /*value*/"Order has already been canceled"
            )

            put(
                /*key=*/"UnknownOrder",
                /*value*/"This is an unknown order"
            )

            // The value is the key string itself, as it is for SellOverNetTradeNotEnoughLockable
            // and InjetionNolip below, so these three codes display unchanged.
            put(
                /*key=*/"UnableToProcessOrderMassCancelRequest",
                /*value*/"UnableToProcessOrderMassCancelRequest"
            )

            put(
                /*key=*/"DuplicateClOrdId",
                /*value*/"Duplicate Order ID"
            )

            put(
                /*key=*/"UnknownSymbol",
                /*value*/"This asset is unknown"
            )

            put(
                /*key=*/"NotEnoughPos",
                /*value*/"Insufficient position"
            )

            put(
                /*key=*/"NoSelfCross",
                /*value*/"Self-trading is prohibited"
            )

            put(
                /*key=*/"StaleOrder",
                /*value*/"Process time exceeds limitation"
            )

            put(
                /*key=*/"OrderExists",
                /*value*/"This order already exists"
            )

            put(
                /*key=*/"ScaleViolation",
                /*value*/"Incorrect decimal number"
            )

            put(
                /*key=*/"UserUnableToTrade",
                /*value*/"Trading funciton suspended for this account"
            )

            put(
                /*key=*/"DepositSuspended",
                /*value*/"Deposit funciton suspended for this account"
            )

            put(
                /*key=*/"WithdrawSuspended",
                /*value*/"Withdrawal function suspended for this account"
            )

            put(
                /*key=*/"SellOverNetTradeNotEnoughLockable",
                /*value*/"SellOverNetTradeNotEnoughLockable"
            )

            put(
                /*key=*/"EmptyBalanceRequest",
                /*value*/"Request cannot be empty"
            )

            put(
                /*key=*/"InvestorNoSellAllowed",
                /*value*/"Investor not allowed to sell"
            )

            // Unlike the Korean table, this table gives InvestorNoSellAllowed and NotMarketable
            // different texts.
            put(
                /*key=*/"NotMarketable",
                /*value*/"Missing market reference."
            )

            put(
                /*key=*/"NoMarketPrice",
                /*value*/"Market price is not availble"
            )

            put(
                /*key=*/"PostOnlyWouldTake",
                /*value*/"Post-only order would take"
            )

            put(
                /*key=*/"AssetNotBorrowable",
                /*value*/"Asset is not borrowable."
            )

            put(
                /*key=*/"MissingRefPrice",
                /*value*/"Reference Price is not available "
            )

            put(
                /*key=*/"AssetNoTransfer",
                /*value*/"Non-margin asset is not trasnferable"
            )

            put(
                /*key=*/"NotEnoughBorrowable",
                /*value*/"Amount exceeds the maximum borrowable amount"
            )

            put(
                /*key=*/"NotEnoughTransfer",
                /*value*/"Amount exceeds the maximum transferable amount"
            )

            put(
                /*key=*/"NotMarginSymbol",
                /*value*/"This asset is not a margin asset"
            )

            put(
                /*key=*/"NoMarginProperty",
                /*value*/"Missing information on margin account."
            )

            put(
                /*key=*/"StaleRefPrice",
                /*value*/"Current Reference price is not available"
            )

            put(
                /*key=*/"NoShortLockedAsset",
                /*value*/"Loan function is disabled for this account"
            )

            put(
                /*key=*/"MarginTooRisky",
                /*value*/"Margin exposure higher than system's acceptable level"
            )

            put(
                /*key=*/"UnknownAccount",
                /*value*/"This account is unknown"
            )

            put(
                /*key=*/"InvalidTransfer",
                /*value*/"This transfer is not valid"
            )

            put(
                /*key=*/"HitExternalOrder",
                /*value*/"This is an internal order"
            )

            put(
                /*key=*/"InvalidReqId",
                /*value*/"Request ID is not valid"
            )

            put(
                /*key=*/"InjetionNolip",
                /*value*/"InjetionNolip"
            )

            put(
                /*key=*/"FuturesTooRisky",
                /*value*/"This order not permited given current futures risk exposure."
            )

            put(
                /*key=*/"ReduceFailOnPos",
                /*value*/"Fail to meet requirement for ReduceOnly order."
            )

            put(
                /*key=*/"InvalidInstruction",
                /*value*/"The invalid order."
            )

            put(
                /*key=*/"NoFutureProperty",
                /*value*/"Missing info on futures account"
            )

            put(
                /*key=*/"StaleMarkPrice",
                /*value*/"Mark Price page expired."
            )

            // MissingMarkPrice and NoMarkPrice, further down, share this exact string in this
            // table, so the two codes cannot be told apart by their displayed message.
            put(
                /*key=*/"MissingMarkPrice",
                /*value*/"Mark Price not available."
            )

            put(
                /*key=*/"InjectionNoFlip",
                /*value*/"Position flips not permitted with injection."
            )

            put(
                /*key=*/"NotZeroTakeover",
                /*value*/"Positions liquidated with takeover."
            )

            put(
                /*key=*/"NotEnoughCollateral",
                /*value*/"Insufficient collateral for transfer."
            )

            put(
                /*key=*/"AccountNoTrade",
                /*value*/"Trading of this asset not supported for this account."
            )

            put(
                /*key=*/"SymbolNoTrade",
                /*value*/"This asset not supported for this account."
            )

            put(
                /*key=*/"SelfCrossCancelOld",
                /*value*/"Existing Order Canceled Due to Self Crossing"
            )

            put(
                /*key=*/"StaleCancel",
                /*value*/"Auto Cancel 28-Day Stale Orders"
            )

            put(
                /*key=*/"StopPendingCancel",
                /*value*/"Stop Pending Order Canceled"
            )

            put(
                /*key=*/"ForceCancel",
                /*value*/"Internal Cancel"
            )

            put(
                /*key=*/"ExchangeCancel",
                /*value*/"Exchange-Instructed Cancel"
            )

            put(
                /*key=*/"OrderQtyPxZeroOrNegative",
                /*value*/"Invalid Order Qty or Price"
            )

            put(
                /*key=*/"SellBTMXNotAllowed",
                /*value*/"Restricted Account to sell ASD "
            )

            put(
                /*key=*/"FutureAcctUnknownSymbol",
                /*value*/"Invalid Symbol in Futures Account"
            )

            put(
                /*key=*/"NullOrderType",
                /*value*/"Order Type Not Defined"
            )

            put(
                /*key=*/"InvalidIOONonFutAcct",
                /*value*/"IOO only applicable for Futures Account"
            )

            put(
                /*key=*/"InvalidStopByInstruction",
                /*value*/"Invalid Stop Instructions"
            )

            put(
                /*key=*/"StopProfitForNonFuture",
                /*value*/"SL/TP Instruction only applicable for Futures Account"
            )

            put(
                /*key=*/"InvalidIOO",
                /*value*/"Invalid IOO Argument"
            )

            put(
                /*key=*/"NoOpenForCancel",
                /*value*/"No Open Order to Cancel"
            )

            put(
                /*key=*/"StopPriceOnTrigger",
                /*value*/"Stop Price Reaches Trigger Price"
            )

            put(
                /*key=*/"InvalidMarketPrice",
                /*value*/"Invalid Market Price"
            )

            put(
                /*key=*/"DupNewCoid",
                /*value*/"Order Already Exists"
            )

            put(
                /*key=*/"DupStopCoid",
                /*value*/"Stop Order Already Exists"
            )

            put(
                /*key=*/"DupCancelCoid",
                /*value*/"Order Already Canceled"
            )

            // This table puts PosStopZeroPos right after DupCancelCoid, matching the Chinese order
            // and not the Korean one.
            put(
                /*key=*/"PosStopZeroPos",
                /*value*/"Position Stop Order Canceled Due to Zero Position"
            )

            put(
                /*key=*/"InvalidPosStopNonFuture",
                /*value*/"Position Stop Order only applicable for Futures Account"
            )

            put(
                /*key=*/"OpenWithStopHasPos",
                /*value*/"Open Position Order Invalid When Position Exists"
            )

            put(
                /*key=*/"OpenWithStopExists",
                /*value*/"Open Position Order Already Exists"
            )

            put(
                /*key=*/"OpenWithStopLossPriceError",
                /*value*/"Open Position Order with Wrong Stop Loss Price"
            )

            put(
                /*key=*/"OpenWithTakeProfitPriceError",
                /*value*/"Open Position Order with Wrong Take Profit Price"
            )

            put(
                /*key=*/"PosStopCancel",
                /*value*/"Position stop order canceled due to position change"
            )

            put(
                /*key=*/"PosStopInvalidPos",
                /*value*/"Postion Stop Order Rejected Due to Invalid Position"
            )

            put(
                /*key=*/"PosStopExists",
                /*value*/"Position Stop Order Already Exists"
            )

            put(
                /*key=*/"MissingStopPrice",
                /*value*/"Stop Order with No Stop Price"
            )

            // As in the other tables, PostOnlyModeReject is put again a few entries below. Both
            // puts carry the same string, so the repeat changes neither the value nor the
            // position.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"Post-only mode reject"
            )

            put(
                /*key=*/"PostOnlyModeCxl",
                /*value*/"Post-only mode cancel"
            )

            put(
                /*key=*/"CancelOnlyModeCxl",
                /*value*/"Cancel-only mode cancel"
            )

            // The re-put overwrites with an identical string and keeps the key's earlier insertion
            // position, so the table size stays the same.
            put(
                /*key=*/"PostOnlyModeReject",
                /*value*/"Post-only mode reject"
            )

            put(
                /*key=*/"CancelOnlyModeReject",
                /*value*/"Cancel-only mode reject"
            )

            put(
                /*key=*/"MinBalanceReject",
                /*value*/"Rejected by user minimum balance setting"
            )

            put(
                /*key=*/"AcctBuySellViolation",
                /*value*/"Only buy or sell permitted for this account."
            )

            put(
                /*key=*/"MarginAcctUnknownSymbol",
                /*value*/"This asset not supported in the margin account."
            )

            put(
                /*key=*/"FuturesAcctUnknownSymbol",
                /*value*/"This asset not supported in the futures account."
            )

            put(
                /*key=*/"NoMarkPrice",
                /*value*/"Mark Price not available."
            )

            put(
                /*key=*/"InvalidPosStopOrder",
                /*value*/"Invalid open order."
            )

            put(
                /*key=*/"NoMarginGroupSwitchOnLiquidation",
                /*value*/"Futures mode switch not permited during liquidation."
            )

            put(
                /*key=*/"ContractNotInIsoMarginGroup",
                /*value*/"Not eligible for the isolated futures."
            )

            put(
                /*key=*/"UnsupportedMarginGroupType",
                /*value*/"This futures mode not supported."
            )

            put(
                /*key=*/"LeverageOutOfBound",
                /*value*/"Exceeded the maximum leverage limit."
            )

            put(
                /*key=*/"NotIsoMarginGroup",
                /*value*/"Invalid collateral transfer for the non-isolated futures mode."
            )

            put(
                /*key=*/"FuturesNotEnoughMargin",
                /*value*/"Insufficient futures collateral."
            )

            put(
                /*key=*/"FuturesTargetLeverageTooHigh",
                /*value*/"Leverage beyond limit."
            )

            put(
                /*key=*/"FutrInsufficientMarginOnOrder",
                /*value*/"Insufficient margin collateral. Please transfer funds into your futures account."
            )

            put(
                /*key=*/"FutrPosnExposureTooHighOnOrder",
                /*value*/"The order amount would exceed the risk threshold. Please lower your leverage or reduce order amount to continue operations."
            )

            put(
                /*key=*/"FutureTooRisky",
                /*value*/"Futures collateral exposure higher than system‘s acceptable level"
            )

            put(
                /*key=*/"PositionExceedsLimit",
                /*value*/"Deposit amount is too large."
            )

            put(
                /*key=*/"HeartbeatCancel",
                /*value*/" Canceled due to inactive trading interval"
            )

            put(
                /*key=*/"Liquidation",
                /*value*/"Canceled due to forced liquidation"
            )

            put(
                /*key=*/"CancelAndClose",
                /*value*/"Canceled due to close All"
            )

            // This entry and the six after it exist here and in the Chinese table but not in the
            // Korean one, so only "zh" and "en" lookups of these codes return text.
            put(
                /*key=*/"ContractLimitPriceOutOfBound",
                /*value*/"Contract order limit price too high or too low from the marketable price"
            )

            put(
                /*key=*/"ClosePosMustReduceOnly",
                /*value*/"Reduce only order is rejected.Please check your existing position and open orders"
            )

            put(
                /*key=*/"IncompatiblePositionMode",
                /*value*/"Invalid position mode in order"
            )

            put(
                /*key=*/"TrailingInNonFutures",
                /*value*/"Trailing Stop orders are not available"
            )

            put(
                /*key=*/"HedgeModeInNonFutures",
                /*value*/"Invalid futures parameters"
            )

            put(
                /*key=*/"HedgeModeCloseShouldReduceOnly",
                /*value*/"Reduce-only parameters are required when closing positions"
            )

            put(
                /*key=*/"ExistsOpenPositionInNonHedgeMode",
                /*value*/"Incorrect position mode"
            )

            // This value and the next end with a trailing space, unlike the Korean table's values
            // for the same keys.
            put(
                /*key=*/"FuturesCloseExceedsPos",
                /*value*/"Exceeded the amount of your current positions "
            )

            put(
                /*key=*/"FutrNoTradingOnLiquidation",
                /*value*/"Trading is not available during the liquidation "
            )

            put(
                /*key=*/"MaxNumOrderRestricted",
                /*value*/"Max number order restricted"
            )

            put(
                /*key=*/"MultiAddNoOrigPos",
                /*value*/"Failed to add the position at market price, the position does not exist"
            )

            // This is the last put of the English table. After it, apply returns the outer map
            // holding all three tables, which becomes invoke's result.
            put(
                /*key=*/"DuplicateCloseout",
                /*value*/"Duplicate Close out"
            )
        }
    )
    }
}
