// Stand-in for the device's Health Connect system service (not on this machine), not rebuilt: the
// binder behind the platform's HealthConnectManager ("healthconnect"), which the served Health
// Connect client calls on Android 14 and later. It keeps the records of
// stubs/portal/data/health_records.json (days back from today) in memory and answers the calls the
// health data sync makes (read records, change tokens and changes, aggregates by period) with real
// filtering, paging, change tokens and sums; any other call is left to the platform's default
// (no answer). install() puts it where the platform looks for the service.
package stubs.portal;

import android.app.SystemServiceRegistry;
import android.content.AttributionSource;
import android.content.Context;
import android.health.connect.AggregateResult;
import android.health.connect.AggregateRecordsResponse;
import android.health.connect.HealthConnectException;
import android.health.connect.HealthConnectManager;
import android.health.connect.LocalTimeRangeFilter;
import android.health.connect.PageTokenWrapper;
import android.health.connect.aidl.AggregateDataRequestParcel;
import android.health.connect.aidl.AggregateDataResponseParcel;
import android.health.connect.aidl.HealthConnectExceptionParcel;
import android.health.connect.aidl.IAggregateRecordsResponseCallback;
import android.health.connect.aidl.IChangeLogsResponseCallback;
import android.health.connect.aidl.IGetChangeLogTokenCallback;
import android.health.connect.aidl.IHealthConnectService;
import android.health.connect.aidl.IReadRecordsResponseCallback;
import android.health.connect.aidl.ReadRecordsRequestParcel;
import android.health.connect.aidl.ReadRecordsResponseParcel;
import android.health.connect.aidl.RecordsParcel;
import android.health.connect.changelog.ChangeLogTokenRequest;
import android.health.connect.changelog.ChangeLogTokenResponse;
import android.health.connect.changelog.ChangeLogsRequest;
import android.health.connect.changelog.ChangeLogsResponse;
import android.health.connect.datatypes.AggregationType;
import android.health.connect.datatypes.BloodPressureRecord;
import android.health.connect.datatypes.DataOrigin;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.ExerciseSessionRecord;
import android.health.connect.datatypes.HeartRateRecord;
import android.health.connect.datatypes.InstantRecord;
import android.health.connect.datatypes.IntervalRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.Record;
import android.health.connect.datatypes.StepsRecord;
import android.health.connect.datatypes.WeightRecord;
import android.health.connect.datatypes.WheelchairPushesRecord;
import android.health.connect.datatypes.units.Length;
import android.health.connect.datatypes.units.Mass;
import android.health.connect.datatypes.units.Pressure;
import android.health.connect.internal.datatypes.RecordInternal;
import android.health.connect.internal.datatypes.utils.AggregationTypeIdMapper;
import android.health.connect.internal.datatypes.utils.RecordMapper;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer;

/**
 * Serves the Health Connect binder calls the sync makes from an in-memory list of records rebuilt
 * from the data file by each install(), where the system service keeps records in its own database
 * across restarts. The caller's AttributionSource is never read, so no permission check runs,
 * unlike the system service, which checks the caller's Health Connect read permissions before
 * answering.
 */
public final class HealthConnectStandIn extends IHealthConnectService.Default {
    /** The app that wrote the records of the data file. */
    private static final String ORIGIN = "stubs.portal.healthrecords";
    /** The one service of this process; install() loads its data again. */
    private static final HealthConnectStandIn SERVICE = new HealthConnectStandIn();
    private static boolean registered;

    /** The records in the order they were written: a change token is a position in this list. */
    private final List<Record> records = new ArrayList<>();
    /** The service's binder, which hands this service to a caller in the process. */
    private final Binder binder = new Binder();

    private HealthConnectStandIn() {
        binder.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Loads the data file into the service and, the first time, registers it as the system's
     * "healthconnect" service: the platform's own factory (HealthServicesInitializer's) makes the
     * HealthConnectManager over this binder, in the cache slot of the registration it replaces.
     */
    public static synchronized void install() throws IOException {
        SERVICE.load();
        if (registered) return;
        try {
            Field fetchersField = SystemServiceRegistry.class.getDeclaredField("SYSTEM_SERVICE_FETCHERS");
            fetchersField.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Object> fetchers = (Map<String, Object>) fetchersField.get(null);
            Object platform = fetchers.get(Context.HEALTHCONNECT_SERVICE);
            SystemServiceRegistry.ContextAwareServiceProducerWithBinder<?> producer = null;
            for (Field f : platform.getClass().getDeclaredFields()) {
                if (SystemServiceRegistry.ContextAwareServiceProducerWithBinder.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    producer = (SystemServiceRegistry.ContextAwareServiceProducerWithBinder<?>) f.get(platform);
                }
            }
            SystemServiceRegistry.ContextAwareServiceProducerWithBinder<?> factory = producer;
            Field initializing = SystemServiceRegistry.class.getDeclaredField("sInitializing");
            initializing.setAccessible(true);
            initializing.set(null, true);
            try {
                SystemServiceRegistry.registerContextAwareService(Context.HEALTHCONNECT_SERVICE, HealthConnectManager.class,
                        (SystemServiceRegistry.ContextAwareServiceProducerWithoutBinder<HealthConnectManager>)
                                context -> (HealthConnectManager) factory.createService(context, SERVICE.binder));
            } finally {
                initializing.set(null, false);
            }
            Field cacheIndex = platform.getClass().getSuperclass().getDeclaredField("mCacheIndex");
            cacheIndex.setAccessible(true);
            cacheIndex.set(fetchers.get(Context.HEALTHCONNECT_SERVICE), cacheIndex.get(platform));
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot register the Health Connect service", e);
        }
        registered = true;
    }

    private synchronized void load() throws IOException {
        records.clear();
        LocalDate today = LocalDate.now();
        ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(Instant.now());
        for (JsonElement e : JsonParser.parseString(StubServer.data("portal", "health_records.json")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            Instant time = today.minusDays(r.get("daysAgo").getAsLong()).atTime(9, 30).atZone(ZoneId.systemDefault()).toInstant();
            Metadata metadata = new Metadata.Builder().setId(UUID.nameUUIDFromBytes(("record" + records.size()).getBytes()).toString())
                    .setDataOrigin(new DataOrigin.Builder().setPackageName(ORIGIN).build()).setLastModifiedTime(Instant.now())
                    .setRecordingMethod(Metadata.RECORDING_METHOD_MANUAL_ENTRY).build();
            switch (r.get("type").getAsString()) {
                case "Weight":
                    records.add(new WeightRecord.Builder(metadata, time, Mass.fromGrams(r.get("kilograms").getAsDouble() * 1000))
                            .setZoneOffset(offset).build());
                    break;
                case "Steps":
                    records.add(new StepsRecord.Builder(metadata, time, time.plus(30, ChronoUnit.MINUTES), r.get("count").getAsLong())
                            .setStartZoneOffset(offset).setEndZoneOffset(offset).build());
                    break;
                case "BloodPressure":
                    records.add(new BloodPressureRecord.Builder(metadata, time, BloodPressureRecord.BloodPressureMeasurementLocation.BLOOD_PRESSURE_MEASUREMENT_LOCATION_UNKNOWN,
                            Pressure.fromMillimetersOfMercury(r.get("systolic").getAsDouble()), Pressure.fromMillimetersOfMercury(r.get("diastolic").getAsDouble()),
                            BloodPressureRecord.BodyPosition.BODY_POSITION_UNKNOWN).setZoneOffset(offset).build());
                    break;
                case "HeartRate":
                    List<HeartRateRecord.HeartRateSample> samples = new ArrayList<>();
                    int minute = 0;
                    for (JsonElement bpm : r.getAsJsonArray("beatsPerMinute")) {
                        samples.add(new HeartRateRecord.HeartRateSample(bpm.getAsLong(), time.plus(minute++, ChronoUnit.MINUTES)));
                    }
                    records.add(new HeartRateRecord.Builder(metadata, time, time.plus(minute, ChronoUnit.MINUTES), samples)
                            .setStartZoneOffset(offset).setEndZoneOffset(offset).build());
                    break;
                default:
                    throw new IOException("unknown record type " + r.get("type"));
            }
        }
    }

    private static Instant timeOf(Record record) {
        return record instanceof InstantRecord ? ((InstantRecord) record).getTime() : ((IntervalRecord) record).getStartTime();
    }

    private static ZoneOffset offsetOf(Record record) {
        return record instanceof InstantRecord ? ((InstantRecord) record).getZoneOffset() : ((IntervalRecord) record).getStartZoneOffset();
    }

    /** The record's time in the filter's terms: epoch millis, or its local time as millis at offset zero. */
    private static long millisOf(Record record, boolean localTime) {
        Instant time = timeOf(record);
        return localTime ? time.plusSeconds(offsetOf(record).getTotalSeconds()).toEpochMilli() : time.toEpochMilli();
    }

    private static List<RecordInternal<?>> internal(List<Record> records) {
        List<RecordInternal<?>> out = new ArrayList<>();
        for (Record r : records) out.add(r.toRecordInternal());
        return out;
    }

    private static Class<? extends Record> typeOf(int recordType) {
        return RecordMapper.getInstance().getRecordIdToExternalRecordClassMap().get(recordType);
    }

    /**
     * Pages of the records of the type in the range, in the requested order; the page token (the
     * platform's encoding) holds the order, the time of the next record and how many records of
     * that time were already given.
     */
    @Override
    public synchronized void readRecords(AttributionSource source, ReadRecordsRequestParcel request, IReadRecordsResponseCallback callback) throws RemoteException {
        Class<? extends Record> type = typeOf(request.getRecordType());
        PageTokenWrapper token = PageTokenWrapper.from(request.getPageToken(), request.isAscending());
        boolean local = request.usesLocalTimeFilter();
        List<Record> matching = new ArrayList<>();
        for (Record r : records) {
            long t = millisOf(r, local);
            if (type.isInstance(r) && (request.getStartTime() == -1 || t >= request.getStartTime()) && (request.getEndTime() == -1 || t < request.getEndTime())
                    && (request.getPackageFilters().isEmpty() || request.getPackageFilters().contains(r.getMetadata().getDataOrigin().getPackageName()))) {
                matching.add(r);
            }
        }
        matching.sort((a, b) -> token.isAscending() ? timeOf(a).compareTo(timeOf(b)) : timeOf(b).compareTo(timeOf(a)));
        int from = 0;
        if (token.isTimestampSet()) {
            while (from < matching.size() && (token.isAscending() ? millisOf(matching.get(from), local) < token.timeMillis()
                    : millisOf(matching.get(from), local) > token.timeMillis())) {
                from++;
            }
            from = Math.min(matching.size(), from + token.offset());
        }
        int to = Math.min(matching.size(), from + request.getPageSize());
        long next = -1;
        if (to < matching.size()) {
            long nextTime = millisOf(matching.get(to), local);
            int sameTime = 0;
            for (int i = to - 1; i >= 0 && millisOf(matching.get(i), local) == nextTime; i--) sameTime++;
            next = PageTokenWrapper.of(token.isAscending(), nextTime, sameTime).encode();
        }
        callback.onResult(new ReadRecordsResponseParcel(new RecordsParcel(internal(matching.subList(from, to))), next));
    }

    /** A change token: the number of records written so far, then the record types it watches. */
    @Override
    public synchronized void getChangeLogToken(AttributionSource source, ChangeLogTokenRequest request, IGetChangeLogTokenCallback callback) throws RemoteException {
        // The data origin filters a ChangeLogTokenRequest can carry are not kept in this token, so
        // later change logs are not limited to those apps as they are in the system service.
        StringBuilder token = new StringBuilder(String.valueOf(records.size()));
        for (int type : request.getRecordTypesArray()) token.append(',').append(type);
        callback.onResult(new ChangeLogTokenResponse(token.toString()));
    }

    /** The records of the token's types written after the token was given, a page at a time. */
    @Override
    public synchronized void getChangeLogs(AttributionSource source, ChangeLogsRequest request, IChangeLogsResponseCallback callback) throws RemoteException {
        String[] parts = request.getToken().split(",");
        List<Record> upserted = new ArrayList<>();
        int position = Math.min(Integer.parseInt(parts[0]), records.size());
        for (; position < records.size() && upserted.size() < request.getPageSize(); position++) {
            for (int i = 1; i < parts.length; i++) {
                if (typeOf(Integer.parseInt(parts[i])).isInstance(records.get(position))) upserted.add(records.get(position));
            }
        }
        String next = position + request.getToken().substring(parts[0].length());
        // The deleted-record list is always empty here, unlike the system service, whose change
        // logs also report deletions.
        callback.onResult(new ChangeLogsResponse(new RecordsParcel(internal(upserted)), new ArrayList<>(), next, position < records.size()));
    }

    /** Sums of step, push, distance and exercise records in each period of the local time range. */
    @Override
    public synchronized void aggregateRecords(AttributionSource source, AggregateDataRequestParcel request, IAggregateRecordsResponseCallback callback) throws RemoteException {
        // Only period buckets over a local time range are answered; the system service also
        // aggregates a whole range with no grouping, instant time ranges and duration buckets,
        // which here get an unsupported-operation error instead.
        if (request.getPeriod() == null || !(request.getTimeRangeFilter() instanceof LocalTimeRangeFilter)) {
            callback.onError(new HealthConnectExceptionParcel(new HealthConnectException(HealthConnectException.ERROR_UNSUPPORTED_OPERATION, "not used by the sync")));
            return;
        }
        LocalTimeRangeFilter filter = (LocalTimeRangeFilter) request.getTimeRangeFilter();
        List<AggregateRecordsResponse<?>> buckets = new ArrayList<>();
        for (LocalDateTime start = filter.getStartTime(); start.isBefore(filter.getEndTime()); start = start.plus(request.getPeriod())) {
            LocalDateTime end = start.plus(request.getPeriod()).isBefore(filter.getEndTime()) ? start.plus(request.getPeriod()) : filter.getEndTime();
            Map<Integer, AggregateResult<?>> results = new HashMap<>();
            for (int id : request.getAggregateIds()) {
                AggregationType<?> metric = AggregationTypeIdMapper.getInstance().getAggregationTypeFor(id);
                long count = 0;
                double meters = 0;
                ZoneOffset offset = null;
                for (Record r : records) {
                    LocalDateTime t = LocalDateTime.ofInstant(timeOf(r), offsetOf(r));
                    if (t.isBefore(start) || !t.isBefore(end)) continue;
                    if (metric == StepsRecord.STEPS_COUNT_TOTAL && r instanceof StepsRecord) {
                        count += ((StepsRecord) r).getCount();
                    } else if (metric == WheelchairPushesRecord.WHEEL_CHAIR_PUSHES_COUNT_TOTAL && r instanceof WheelchairPushesRecord) {
                        count += ((WheelchairPushesRecord) r).getCount();
                    } else if (metric == DistanceRecord.DISTANCE_TOTAL && r instanceof DistanceRecord) {
                        meters += ((DistanceRecord) r).getDistance().getInMeters();
                    } else if (metric == ExerciseSessionRecord.EXERCISE_DURATION_TOTAL && r instanceof ExerciseSessionRecord) {
                        count += Duration.between(((ExerciseSessionRecord) r).getStartTime(), ((ExerciseSessionRecord) r).getEndTime()).toMillis();
                    } else {
                        continue;
                    }
                    offset = offsetOf(r);
                }
                AggregateResult<?> result = offset == null ? null
                        : (metric == DistanceRecord.DISTANCE_TOTAL ? new AggregateResult<>(Length.fromMeters(meters)) : new AggregateResult<>(count))
                                .setZoneOffset(offset).setDataOrigins(List.of(ORIGIN));
                results.put(id, result);
            }
            buckets.add(new AggregateRecordsResponse<>(results));
        }
        callback.onResult(new AggregateDataResponseParcel(buckets).setPeriod(request.getPeriod(), filter));
    }
}
