package oracle.ucm.client;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientConfig;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.common.http.utils.RIDCHttpConstants;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.stellent.ridc.protocol.http.IdcHttpClientConfig;
import oracle.stellent.ridc.protocol.intradoc.IntradocClientConfig;
import oracle.stellent.ridc.protocol.jaxws.JaxWSClientConfig;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.ProgramOptionsProcessor;
import oracle.ucm.client.utils.LogUtils;

/**
 * Abstract tool class.
 */
@SuppressWarnings("deprecation")
public abstract class AbstractTool{
    
    private ProgramOptionsProcessor m_op = null;
    private LogUtils m_ridcLogger;
    private boolean m_isQuiet;
    private boolean m_isVerbose;
    private IdcClient m_idcClient;
    private IdcContext m_idcContext;

    //Reserved Tool.* Options
    private static final String HEADER_OPTION = "Tool.Header";
    private static final String ALLOW_RESTRICTIONS_OVERWRITES_OPTION = "Tool.AllowOverwrites";
    
    /**
     * Abstract Protected Methods - For derived classes to define.
     */ 
    /**
     * Concrete subclasses should override this to return a value that will be 
     * printed to the console at startup.<br><br> Recommended Pattern: "Oracle Content Server XXX Tool v#.##"
     * @return String - The tool header.
     */
    protected abstract String getToolHeader();
    
    /**
     * Concrete subclasses should override this to return the Tool specific 
     * resource that will be used to restrict tool options.<br><br> 
     * Implement this based on requirements or for most cases return null. 
     */
    protected abstract String getToolRestrictionsOptionsResource();

    /**
     * Concrete subclasses should override this to return the Tool specific 
     * resource that will be used for default tool options.<br><br> 
     * Implement this for ease of use or return null. 
     */
    protected abstract String getToolDefaultOptionsResource();
    
    /**
     * Protected Methods - For derived classes to override & define functionality.
     */
    /**
     * Reads the options, prepares the log and creates the client and user context.
     * @param args the program arguments
     * @return true when the tool must end right after setup (help or version requested)
     * @throws IdcClientException when the client cannot be created
     */
    protected boolean setup(String[] args) throws IdcClientException {
        // a console logger until the options name a log file, so that an early error can be reported
        setRidcLogger(new LogUtils());
        // Process and read restricted options file, must come before loading 
        // any user provided values. 
        ProgramOptionsProcessor op = new ProgramOptionsProcessor();

        String resource = getToolRestrictionsOptionsResource();
        try {
            op.load(resource, false);
        } catch(Exception ignore) {
            //intentionally empty
        }

        // Lock the current options if the restrictions file did not define 
        // overwrite condition and add all new options.
        boolean allowRestrictionsOverwrite = 
            ClientUtils.getTrimmedStringBooleanValue(op.get(ALLOW_RESTRICTIONS_OVERWRITES_OPTION)); 
        if (!allowRestrictionsOverwrite) {
            // all restrictions are initially loaded, then add all new values
            Set<String> restrictedOptions = op.getKeys();
            op.setRestrictedOptions(restrictedOptions);
        }

        //create temp program options processor to sift through incoming args for resource options
        ProgramOptionsProcessor temp = new ProgramOptionsProcessor(args);
        String defaultOptionsResourceOverride = 
            ClientUtils.getStringIfPostTrimNonEmpty(temp.get("properties", "props", "options"));
        String defaultOptionsPropertiesFileOverride = 
            ClientUtils.getStringIfPostTrimNonEmpty(temp.get("propertiesFile"));
        if (defaultOptionsResourceOverride != null) {
            op.load(defaultOptionsResourceOverride, true);
            
        } else if (defaultOptionsPropertiesFileOverride != null) {
            op.load(new File(defaultOptionsPropertiesFileOverride), true);
            
        } else { //check for default resource
            try {
                op.load(getToolDefaultOptionsResource(), true);
            } catch(Exception ignore) {
                //intentionally empty
            }
        }
        
        //add incoming arguments
        op.load(args, true);

        //save the options on the instance
        this.setOptionsProcessor(op);

        // [Optionally] Create Log File, need for logging
        String logFileName = ClientUtils.getStringIfPostTrimNonEmpty(op.get("LOG_FILE_NAME"));
        if (logFileName != null) {
            File logFile = ClientUtils.getWriteableFile(logFileName);
            m_appendLog =
                    ClientUtils.getTrimmedStringBooleanValue(op.get("LOG_FILE_APPEND"));
            try {
                m_pw = new PrintWriter(new FileWriter(logFile, m_appendLog), true);
                if (m_appendLog) {
                    m_pw.println();
                }

            } catch (IOException e) {
                throw new IllegalStateException(
                        ClientMessages.ucmclient_log_file_write_error(logFileName).toExceptionString(), e);
            }
        }
        // use m_pw if instantiated for dual output
        setRidcLogger(m_pw != null ? new LogUtils(m_pw) : new LogUtils());

        // analyze quiet / verbose options and print out the run header
        String quietValue = op.get("quiet", "silent");
        setQuiet(ClientUtils.getBooleanValue(quietValue, false, true));

        // still print the tool version if quiet isn't requested
        if (!isQuiet()) {
            String header = ClientUtils.getStringIfPostTrimNonEmpty(op.get(HEADER_OPTION));
            //print header or default tool header
            log(header != null ? header : getToolHeader());
        }

        // this sets verbose true only if it is not 'quite' mode
        String verboseValue = op.get("verbose", "debug");
        setVerbose(!isQuiet() && ClientUtils.getBooleanValue(verboseValue, false, true));

        if (isVerbose()) {
            log("\n" + ClientMessages.ucmclient_program_options_supplied().toString());
            log(op.toString() + "\n");
        }

        // help and version requests end the tool before any connection is made
        boolean version = ClientUtils.getBooleanValue(op.get("version"), false, true);
        boolean help = ClientUtils.getBooleanValue(op.get("help"), false, true);
        if (version) {
            log(getToolClassAndRevision());
        }
        if (help) {
            String usage = getUsage();
            if (usage != null && usage.length() > 0) {
                log(usage);
            }
            log(ClientMessages.ucmclient_common_usage().toString());
        }
        if (version || help) {
            return true;
        }

        //Create IdcClient
        String url = op.get("url", "connectionURL");
        if (url == null) {
            // print error and exit
            throw new IllegalStateException(ClientMessages.ucmclient_required_option_error("url").toExceptionString());

        } else if (!ClientUtils.nonEmptyPostTrim(url)) {
            // print error and exit
            throw new IllegalStateException(
                    ClientMessages.ucmclient_invalid_option_value_error("url", url).toExceptionString());

        }
        
        String username = op.get("username", "user");
        if (username == null) {
            // print error and exit
            throw new IllegalStateException(
                    ClientMessages.ucmclient_required_option_error("username").toExceptionString());

        } else if (!ClientUtils.nonEmptyPostTrim(username)) {
            // print error and exit
            throw new IllegalStateException(
                    ClientMessages.ucmclient_invalid_option_value_error("username", username).toExceptionString());

        }
        
        String password = op.get("password");
        String passwordFile = op.get("passwordFile");
        
        String socketTimeout = op.get("timeout", "socketTimeout");
        int timeout = ClientUtils.getPositiveIntValue(socketTimeout, 240);
        
        IdcClientManager manager = new IdcClientManager();
        IdcClient idcClient = manager.createClient(url);
        setIdcClient(idcClient);
        IdcClientConfig idcConfig = idcClient.getConfig();
        idcConfig.setSocketTimeout(timeout * 1000);
        IdcContext idcContext = null;
        if(idcConfig instanceof IntradocClientConfig){
            idcContext = new IdcContext(username);
            
        }else if(idcConfig instanceof IdcHttpClientConfig){
            IdcHttpClientConfig config = (IdcHttpClientConfig)idcConfig;
            
            password = getPassword(password, passwordFile);
            if (password == null || password.length() == 0) {
                throw new IllegalStateException(ClientMessages.ucmclient_required_option_error("password")
                        .toExceptionString());
            }
            
            idcContext = new IdcContext(username, password);
        
            String httpLibrary = 
                    ClientUtils.getStringIfPostTrimNonEmpty(op.get("httpLib", "httpLibrary"));
            if(httpLibrary != null){
                config.setHttpLibrary(RIDCHttpConstants.HttpLibrary.valueOf(httpLibrary));
            }
            
        }else if(idcConfig instanceof JaxWSClientConfig){
            JaxWSClientConfig config = (JaxWSClientConfig)idcConfig;
            
            password = getPassword(password, passwordFile);

            idcContext = (password == null) ? new IdcContext(username) : new IdcContext(username, password);
            
            String stack = ClientUtils.getStringIfPostTrimNonEmpty(op.get("stack", "jaxwsStack"));
            if(stack != null){
                config.setJaxWSStack(JaxWSClientConfig.JAXWSSTACK.valueOf(stack));
            }
            
            String policy = 
                    ClientUtils.getStringIfPostTrimNonEmpty(op.get("policy", "jaxwsPolicy", "wsPolicy"));
            if(policy != null){
                config.setClientSecurityPolicy(policy);
            }
            
            String jpsconfigFile = 
                ClientUtils.getStringIfPostTrimNonEmpty(op.get("jpsConfig", "jpsConfigFile"));
            if(jpsconfigFile != null){
                config.setJpsConfigFile(jpsconfigFile);
            }
        }

        setIdcContext(idcContext);
        return false;
    }

    /**
     * Logs out the tool's own user context and forgets it.
     */
    protected void logout() {
        logout(getIdcContext());
        this.setIdcContext(null);
    }

    /**
     * Logs out the given user context through the client; errors are logged.
     * The tool's own context is left as it is.
     * @param userContext the context to log out
     */
    public void logout(IdcContext userContext) {
        IdcClient client = getIdcClient();

        if(client != null && userContext != null && s_RidcLogoutMethod != null){
            try {
                s_RidcLogoutMethod.invoke(client, userContext);

            } catch (IllegalAccessException e) {
                logException(e);
                
            } catch (InvocationTargetException e) {
                logException(e);
            }
        }
    }

    protected void ping() throws Exception {

        // connection test through IdcService=PING_SERVER
        if(!isQuiet()){
          log(ClientMessages.ucmclient_performing_connection_test().toString());
        }
        
        DataBinder binder = createServiceBinder("PING_SERVER");
        ServiceResponse response = sendRequest(binder);
        DataBinder responseBinder = response.getResponseAsBinder();
        
        //confirm the correct ping endpoint IdcService was called and a valid response was given
        if (responseBinder == null || !"PING_SERVER".equals(responseBinder.getLocal("IdcService"))) {
            throw new IllegalStateException(
                            ClientMessages.ucmclient_content_server_unavailable_error().toExceptionString());
        }
        
        String dUser = responseBinder.getLocal("dUser");

        if(!getIdcContext().getUser().equalsIgnoreCase(dUser)){
            throw new IllegalStateException(
                            ClientMessages.ucmclient_unexpected_user_error(dUser).toExceptionString());
        }

        if(isVerbose()){
            log("\n" +ClientMessages.ucmclient_connection_test_response().toString());
            logRidcBinder(responseBinder);
        }
        
        log(ClientMessages.ucmclient_connection_test_successful().toString());
        return;
    }
    
    /**
     * Private Methods
     */
    private String getPassword(String password, String passwordFile){
        if(ClientUtils.nonEmptyPostTrim(passwordFile)){
            return ClientUtils.readPasswordFromFile(passwordFile);
        }
        return password;
    }

    private void setOptionsProcessor(ProgramOptionsProcessor processor) {
        m_op = processor;
    }
    
    protected ProgramOptionsProcessor getOptionsProcessor() {
        return m_op;
    }
    
    private void setRidcLogger(LogUtils logger) {
        m_ridcLogger = logger;
    }
    
    protected LogUtils getRidcLogger() {
        return m_ridcLogger;
    }

    /**
     * @return the tool's logger
     */
    public LogUtils getLogger() {
        return getRidcLogger();
    }
    
    protected void log(String message){
        getRidcLogger().log(message);
    }
    
    protected void logException(Exception e){
         getRidcLogger().logException(e);
    }
    
    protected void logRidcBinder(DataBinder db){
        String indent = getRidcLogger().getDefaultIndent();
        getRidcLogger().logDataBinder(db, indent);
    }

    protected void log(DataBinder db){
        logRidcBinder(db);
    }

    protected void log(Exception e){
        logException(e);
    }
    
    private void setQuiet(boolean isQuiet) {
        this.m_isQuiet = isQuiet;
    }
    
    public boolean isQuiet() {
        return m_isQuiet;
    }

    private void setVerbose(boolean isVerbose) {
        this.m_isVerbose = isVerbose;
    }
    
    public boolean isVerbose() {
        return m_isVerbose;
    }
    
    private void setIdcClient(IdcClient idcClient){
        m_idcClient = idcClient;
    }

    public IdcClient getIdcClient(){
       return m_idcClient;
    }
    
    private void setIdcContext(IdcContext idcContext){
        m_idcContext = idcContext;
    }

    public IdcContext getIdcContext(){
       return m_idcContext;
    }

    /**
     * Same as {@link #createServiceRequest(String)}, its older name.
     */
    protected DataBinder createServiceBinder(String service) {
        return createServiceRequest(service);
    }

    /**
     * Creates a request binder for the given service.
     * @param service the IdcService value
     * @return the request binder
     */
    public DataBinder createServiceRequest(String service) {
        IdcClient idcClient = getIdcClient();
        DataBinder binder = idcClient.createBinder();
        binder.putLocal("IdcService", service);
        return binder;
    }

    /**
     * Sets a request value; a later call with the same name replaces the value,
     * a null value is not sent.
     */
    public void addRequestProperty(DataBinder binder, String name, String value) {
        if (value != null) {
            binder.putLocal(name, value);
        }
    }

    protected ServiceResponse sendRequest(DataBinder binder) throws IdcClientException {
        IdcClient idcClient = getIdcClient();
        IdcContext idcContext = getIdcContext();
        return idcClient.sendRequest(idcContext, binder);
    }

    protected void closeLog() {
        if (m_pw != null) {
            if (m_appendLog) {
                m_pw.println();
                m_pw.println("##################################################");
            }
            m_pw.flush();

            // close flushes any pending data
            m_pw.close();
        }
    }

    /**
     * @return the tool's class name with its revision and the revision of this class,
     * e.g. "UploadTool [r101442]/[p101442]"
     */
    protected String getToolClassAndRevision() {
        String revision = null;
        try {
            // every tool class carries its own idcVersionInfo
            revision = ClientUtils.getRevision(getClass().getMethod("idcVersionInfo", Object.class).invoke(null, (Object) null));
        } catch (Exception ignore) {
            //intentionally empty
        }
        String parentRevision = ClientUtils.getRevision(AbstractTool.idcVersionInfo(null));
        return getClass().getSimpleName() + (revision != null && revision.length() > 0 ? " [r" + revision + "]/[p" + parentRevision + "]" : "");
    }

    /**
     * Concrete subclasses override this to return the usage text of their own
     * options; the options every tool reads are printed after it.
     * @return the tool's usage text, empty here
     */
    protected String getUsage() {
        return "";
    }

    public static Object idcVersionInfo(Object arg) {
        return "releaseInfo=7.3.4.184,svnRevision=101580,svnURL=svn://svn.vendor.example/svn/idc/products/cs/branches/11g-11.1.1.7.0-release/integrations/FAProv,relengHostname=build2.vendor.example,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,relengDate=121128T105052,releaseRevision=$Rev: 101442 $";
    }

    private PrintWriter m_pw = null;
    
    private boolean m_appendLog = false;
    
    /*
     * Reflection looking for the logout method in RIDC, since it is not in all
     * versions.
     */
    private static final Method s_RidcLogoutMethod;
    static {
        Method logoutMethod = null;
        try{
            logoutMethod = IdcClient.class.getMethod("logout", new Class[] { IdcContext.class });
            
        } catch(NoSuchMethodException e){
            logoutMethod = null;
        } finally {
            s_RidcLogoutMethod = logoutMethod;   
        }
    }    
}
