/*
 * Sets up a default event source and logger, then registers a callback on the deferred connector.
 * The fields are volatile, so a write from another thread is seen by later readers.
 */
package app.crashlytics;

import callbacks.MultiCallback;

import connectors.Connector;
import connectors.LoggerAdapter;

import deferred.Deferred;

import loggers.EventLogger;

import shared.DeferredProvider;

import sources.DefaultEventSource;
import sources.EventSource;

import java.util.ArrayList;

public final class DeferredComponentRegistry {

   public volatile EventLogger reader;

   public volatile EventSource writer;
   public final ArrayList listeners;

   public DeferredComponentRegistry(Deferred<Connector> deferred) {
         DefaultEventSource source = new DefaultEventSource();
         LoggerAdapter logger = new LoggerAdapter(1);
         // All fields are assigned before whenAvailable, so the callback sees a fully built object
         // even if it runs at once.
         this.writer = source;
         this.listeners = new ArrayList<>();
         this.reader = logger;
         MultiCallback callback = new MultiCallback(this, 1);
         ((DeferredProvider) deferred).whenAvailable(callback);
   }
}
