/*
 * Fills a HandlerRegistry with a fixed table that pairs each data class with the shared INSTANCE
 * of its encoder. A caller hands a registry to configure, which calls register once per pair in
 * the written order and keeps nothing itself. The stateless singleton INSTANCE is exposed only as
 * a RegistryConfigurer, so callers can pass it wherever a configurer is expected. Looking up or
 * using the encoders is left to the registry and its callers.
 */
package app.serialization.registry.handlers;

import app.serialization.core.encoding.config.HandlerRegistry;
import app.serialization.core.encoding.config.RegistryConfigurer;

/**
 * No instance fields and no declared constructor, so Java supplies a public no-argument one; any
 * extra instance behaves exactly like INSTANCE, because configure reads no state of its own.
 */
public final class TypeHandlerRegistry implements RegistryConfigurer {

    /**
     * Declared with the interface type, so code using INSTANCE reaches only configure. It is
     * created once, when the JVM initializes this class.
     */
    public static final RegistryConfigurer INSTANCE = new TypeHandlerRegistry();

    @Override
    public final void configure(HandlerRegistry registry) {
        // Each X.INSTANCE read is a static field access of a non-constant value, so the first
        // configure call initializes any encoder class not yet loaded. A failing static
        // initializer surfaces here as ExceptionInInitializerError, or as NoClassDefFoundError on
        // a later attempt.
        registry.register(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        registry.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        registry.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        registry.register(EventRecord.class, EventRecordEncoder.INSTANCE);
        registry.register(ErrorDetails.class, ErrorDetailsEncoder.INSTANCE);
        registry.register(LatencyStats.class, LatencyStatsEncoder.INSTANCE);
        registry.register(OptionsInfo.class, OptionsInfoEncoder.INSTANCE);
        registry.register(ImageInfo.class, ImageInfoEncoder.INSTANCE);
        registry.register(InputInfo.class, InputInfoEncoder.INSTANCE);
        registry.register(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        registry.register(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        registry.register(DownloadStatus.class, DownloadStatusEncoder.INSTANCE);
        registry.register(StageTiming.class, StageTimingEncoder.INSTANCE);
        registry.register(AccelerationInfo.class, AccelerationInfoEncoder.INSTANCE);
        registry.register(DelegateConfig.class, DelegateConfigEncoder.INSTANCE);
        registry.register(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        registry.register(SdkInfo.class, SdkInfoEncoder.INSTANCE);
        registry.register(ResultSummary.class, ResultSummaryEncoder.INSTANCE);
        registry.register(ScoreInfo.class, ScoreInfoEncoder.INSTANCE);
        registry.register(ThresholdConfig.class, ThresholdConfigEncoder.INSTANCE);
        registry.register(FormatInfo.class, FormatEncoder.INSTANCE);
        registry.register(ValidationResult.class, ValidationResultEncoder.INSTANCE);
        registry.register(RegionInfo.class, RegionInfoEncoder.INSTANCE);
        registry.register(LabelInfo.class, LabelInfoEncoder.INSTANCE);
        registry.register(TextInfo.class, TextInfoEncoder.INSTANCE);
        registry.register(PayloadInfo.class, PayloadInfoEncoder.INSTANCE);
        registry.register(EncodingInfo.class, EncodingInfoEncoder.INSTANCE);
        registry.register(PositionInfo.class, PositionInfoEncoder.INSTANCE);
        registry.register(SegmentInfo.class, SegmentInfoEncoder.INSTANCE);
        registry.register(ObjectInfo.class, ObjectInfoEncoder.INSTANCE);
        registry.register(TrackingInfo.class, TrackingInfoEncoder.INSTANCE);
        registry.register(CameraInfo.class, CameraInfoEncoder.INSTANCE);
        registry.register(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        // None of the class or encoder names in this list is imported, so by Java's name rules
        // each one resolves to this package. A pair that uses a type from another package needs an
        // added import.
        registry.register(InferenceCommonLog.class, InferenceCommonLogEncoder.INSTANCE);
        registry.register(MappingInfo.class, MappingInfoEncoder.INSTANCE);
        registry.register(EntityInfo.class, EntityInfoEncoder.INSTANCE);
        registry.register(ReplyInfo.class, ReplyInfoEncoder.INSTANCE);
        registry.register(ScanInfo.class, ScanInfoEncoder.INSTANCE);
        registry.register(TokenInfo.class, TokenInfoEncoder.INSTANCE);
        registry.register(IdentifiedLanguage.class, IdentifiedLanguageEncoder.INSTANCE);
        registry.register(LanguageIdOptions.class, LanguageIdOptionsEncoder.INSTANCE);
        registry.register(LanguageIdResult.class, LanguageIdResultEncoder.INSTANCE);
        registry.register(ModelDownloadInfo.class, ModelDownloadInfoEncoder.INSTANCE);
        registry.register(ModelLoadInfo.class, ModelLoadInfoEncoder.INSTANCE);
        registry.register(RemoteConfigInfo.class, RemoteConfigInfoEncoder.INSTANCE);
        registry.register(CustomModelInfo.class, CustomModelInfoEncoder.INSTANCE);
        registry.register(ApiCallInfo.class, ApiCallInfoEncoder.INSTANCE);
        registry.register(UsageStats.class, UsageStatsEncoder.INSTANCE);
        registry.register(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        registry.register(MemoryStats.class, MemoryStatsEncoder.INSTANCE);
        registry.register(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        registry.register(PlatformInfo.class, PlatformInfoEncoder.INSTANCE);
        registry.register(BuildInfo.class, BuildInfoEncoder.INSTANCE);
        registry.register(AppInfo.class, AppInfoEncoder.INSTANCE);
        registry.register(LocaleInfo.class, LocaleInfoEncoder.INSTANCE);
        registry.register(PackageHelper.class, PackageHelperEncoder.INSTANCE);
        registry.register(LanguageAdapter.class, LanguageAdapterEncoder.INSTANCE);
        registry.register(AppUtils.class, AppUtilsEncoder.INSTANCE);
        registry.register(StorageInfo.class, StorageInfoEncoder.INSTANCE);
        registry.register(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
        // Entries are grouped only by how they are listed. Reordering them changes only the order
        // of the register calls, since no class appears twice here.
        registry.register(SystemUtils2.class, StringUtil.INSTANCE);
        registry.register(TimingInfo.class, TimingInfoEncoder.INSTANCE);
        registry.register(RetryInfo.class, RetryInfoEncoder.INSTANCE);
        registry.register(PrefsHelper.class, PrefsHelperEncoder.INSTANCE);
        registry.register(AdResult.class, AdResultEncoder.INSTANCE);
        registry.register(JobResultReporter.class, JobResultReporterEncoder.INSTANCE);
        registry.register(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        registry.register(ByteEncoder.class, ByteEncoderEncoder.INSTANCE);
        registry.register(AgreementConfig.class, AgreementConfigEncoder.INSTANCE);
        registry.register(MmkvHolder.class, MmkvHolderEncoder.INSTANCE);
        registry.register(OrientationListener.class, TimestampStore.INSTANCE);
        registry.register(FileUtil.class, ResponseCache.INSTANCE);
        registry.register(RecordHelper.class, RecordHelperEncoder.INSTANCE);
        registry.register(AppContextHolder.class, AppContextHolderEncoder.INSTANCE);
        registry.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
        registry.register(PermissionChecker2.class, PermissionChecker2Encoder.INSTANCE);
        registry.register(PermissionCheck.class, PermissionCheckEncoder.INSTANCE);
        registry.register(FeatureInfo.class, FeatureInfoEncoder.INSTANCE);
        registry.register(Fetcher.class, FetcherEncoder.INSTANCE);
        registry.register(ConfigInfo.class, ConfigInfoEncoder.INSTANCE);
        registry.register(SettingsInfo.class, SettingsInfoEncoder.INSTANCE);
        registry.register(Placeholder.class, PlaceholderEncoder.INSTANCE);
        registry.register(StatusInfo.class, StatusInfoEncoder.INSTANCE);
        registry.register(VersionInfo.class, VersionInfoEncoder.INSTANCE);
        registry.register(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
        registry.register(GpuInfo.class, GpuInfoEncoder.INSTANCE);
        registry.register(CpuInfo.class, CpuInfoEncoder.INSTANCE);
        registry.register(BatteryInfo.class, BatteryInfoEncoder.INSTANCE);
        registry.register(PerformanceStats.class, PerformanceStatsEncoder.INSTANCE);
        registry.register(PowerInfo.class, PowerInfoEncoder.INSTANCE);
        registry.register(ExecutionInfo.class, ExecutionInfoEncoder.INSTANCE);
        // Every key class in this list appears exactly once, so configure never registers the same
        // class twice by itself. When adding a line, search the list for the class first, because
        // what a duplicate key does is decided by HandlerRegistry.register and not by this code.
        registry.register(ConstructorMarker.class, ConstructorMarkerEncoder.INSTANCE);
        registry.register(OperationInfo.class, OperationInfoEncoder.INSTANCE);
        registry.register(CallbackInfo.class, CallbackInfoEncoder.INSTANCE);
        registry.register(LanguageData.class, LanguageEncoder.INSTANCE);
        registry.register(ResultInfo.class, ResultInfoEncoder.INSTANCE);
        registry.register(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        registry.register(QueryInfo.class, QueryInfoEncoder.INSTANCE);
        registry.register(RequestInfo.class, RequestInfoEncoder.INSTANCE);
        registry.register(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        registry.register(ContextInfo.class, ContextInfoEncoder.INSTANCE);
        registry.register(PredictionInfo.class, PredictionInfoEncoder.INSTANCE);
        registry.register(CandidateInfo.class, CandidateInfoEncoder.INSTANCE);
        registry.register(ConfidenceInfo.class, ConfidenceInfoEncoder.INSTANCE);
        registry.register(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        registry.register(TargetInfo.class, TargetInfoEncoder.INSTANCE);
        registry.register(MetadataInfo.class, MetadataInfoEncoder.INSTANCE);
        // This is the final pair. Calling configure again on the same registry repeats all the
        // register calls in the same order, and the result is again up to the registry.
        registry.register(SummaryInfo.class, SummaryInfoEncoder.INSTANCE);
    }
}
